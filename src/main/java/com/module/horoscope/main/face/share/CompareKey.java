/*
 * Five keys: a check flag plus source and compare bitmaps and text ids.
 */
package com.module.horoscope.main.face.share;

public enum CompareKey {
    IS_CHECK,
    SOURCE_BITMAP,
    COMPARE_BITMAP,
    SOURCE_TEXT_RES_ID,
    COMPARE_TEXT_RES_ID
}
