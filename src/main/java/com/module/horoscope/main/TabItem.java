/*
 * A ClickTarget that carries a position and a listener and adds nothing of its own.
 */
package com.module.horoscope.main;

public final class TabItem extends ClickTarget {

    public TabItem(int position, TabListener listener) {
        super(position, listener);
    }
}
