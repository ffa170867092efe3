/*
 * Empty interface with no methods; it only tags the types that implement it.
 */
package com.module.horoscope.widget;

interface Marker {
}
