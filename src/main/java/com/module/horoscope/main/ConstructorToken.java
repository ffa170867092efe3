/*
 * Empty marker type; outside code can create one only through the byte constructor.
 */
package com.module.horoscope.main;

public final class ConstructorToken {

    private ConstructorToken() {
    }

    public ConstructorToken(byte b) {
        this();
    }
}
