/*
 * Keeps the hand's coordinates as separate x and y lists; width and height come from the first two
 * points.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class Hand(
    val x: List<Int>,
    val y: List<Int>
) : Serializable {
    //获取坐标点集
    fun getPointList(): List<Point> {
        return HandAiInfoKt.getPointList(x, y)
    }

    //获取手掌宽
    fun getHandWidth(): Int {
        // Point 1 minus point 0, so (10,20) and (110,220) give width 100; fewer than two points
        // throws.
        return getPointList()[1].x - getPointList()[0].x
    }

    //获取手掌高
    fun getHandHeight(): Int {
        return getPointList()[1].y - getPointList()[0].y
    }
}
