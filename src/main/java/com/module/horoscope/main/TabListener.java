/*
 * Listener typed by a ClickTarget subtype, with a single completion callback.
 */
package com.module.horoscope.main;

public interface  TabListener<T extends ClickTarget> {
    void onComplete();
}
