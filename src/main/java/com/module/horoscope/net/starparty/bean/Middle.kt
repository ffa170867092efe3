/*
 * Holds a scored outline as separate x and y coordinate lists and derives a point list and a
 * centre from them.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class Middle(val score: Double, val x: List<Int>, val y: List<Int>) : Serializable {
    val pointList: List<Point>
        get() {
            return HandAiInfoKt.getPointList(x, y)
        }

    /**
     * Has no backing field, so each read recomputes the centre and converts it with toInt.
     */
    val centerPoint: Point
        get() {
            val p = HandAiInfoKt.getCenterPoint(pointList)
            return Point(p.first.toInt(), p.second.toInt())
        }
}
