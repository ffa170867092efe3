/*
 * Holds one wave's x and y position, scale and duration, set by the constructor and readable by
 * code in the same package.
 */
package com.module.horoscope.widget;

public final class WaveParams {

    float positionX;

    float positionY;

    float scale;

    int duration;

    public WaveParams(float positionX, float positionY, float scale, int duration) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.duration = duration;
    }

}
