/*
 * Holds the single BabyFaceBitmapHolder, built when this class is first initialised, which the JVM
 * does once and under its class-initialisation lock.
 */
package com.module.horoscope.main.baby;

final class BabyImageHolder {
    static final BabyFaceBitmapHolder INSTANCE = new BabyFaceBitmapHolder(
            (byte) 0);
}
