/*
 * Two-value enum, BLUR and CONTENT, with no fields or methods.
 */
package com.module.horoscope.main.palmscan;

public enum DecStatus {

    BLUR,

    CONTENT,
}
