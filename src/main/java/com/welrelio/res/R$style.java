/*
 * Holds a style resource id; the class cannot be instantiated.
 */
package com.welrelio.res;

public final class R$style {

    public static final int ActivityTranslucent = 2131755008;

    private R$style() {
    }

}
