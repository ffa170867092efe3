/*
 * Two values naming either the left or the right side.
 */
package com.module.horoscope.camera;

public enum Side
{
    LEFT,
    RIGHT,
}
