/*
 * Receives the index of the tapped zodiac item.
 */
package com.module.horoscope.main.choose;

public interface ZodiacItemListener {
    void onItemClick(int index);
}
