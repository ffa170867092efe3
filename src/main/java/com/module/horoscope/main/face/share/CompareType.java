/*
 * Lists the five comparison kinds; PAST_PRESENT selects a separate save path.
 */
package com.module.horoscope.main.face.share;

public enum CompareType {
    SIMILARITY, SMILE, BEAUTY, CHARM, PAST_PRESENT
}
