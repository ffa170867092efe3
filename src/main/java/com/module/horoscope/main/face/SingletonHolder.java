/*
 * Holds the one FaceBitmapContainer, created once when this class is first used.
 */
package com.module.horoscope.main.face;

final class SingletonHolder {
    static final FaceBitmapContainer instance = new FaceBitmapContainer();
}
