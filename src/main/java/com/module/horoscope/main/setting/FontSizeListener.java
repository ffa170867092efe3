/*
 * Receives the text size code chosen in FontSizeDialog: 1, 2 or 3.
 */
package com.module.horoscope.main.setting;

public interface FontSizeListener {

    public void onFontSizeSelected(int fontSize);

}
