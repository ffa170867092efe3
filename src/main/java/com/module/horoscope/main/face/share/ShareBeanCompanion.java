/*
 * Stateless companion; the byte constructor only calls the private one.
 */
package com.module.horoscope.main.face.share;

public final class ShareBeanCompanion {
    private ShareBeanCompanion() {
    }

    public ShareBeanCompanion(byte marker) {
        this();
    }
}
