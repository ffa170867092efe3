/*
 * Serializable coordinate lists whose point view is rebuilt on each call from x and y.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class LL(
    val x: List<Int>,
    val y: List<Int>
) : Serializable {
    fun getPointList(): List<Point> {
        return HandAiInfoKt.getPointList(x, y)
    }
}
