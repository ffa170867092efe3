/*
 * Holds the integer resource id for the ActivityTranslucent style.
 */
package com.amazon.utils;

public final class R$style {
    public static final int ActivityTranslucent = 2131755008;

    private R$style() {
    }
}
