/*
 * Holds one scored point set as separate x and y lists and derives Android points from them.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class Little(val score: Double, val x: List<Int>, val y: List<Int>) : Serializable {
    val pointList: List<Point>
        get() = HandAiInfoKt.getPointList(x, y)

    /**
     * Rebuilt on every read, with each part of the centre pair converted by toInt.
     */
    val centerPoint: Point
        get() {
            val p = HandAiInfoKt.getCenterPoint(pointList)
            return Point(p.first.toInt(), p.second.toInt())
        }
}
