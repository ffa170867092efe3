/*
 * Holds a scored set of x and y coordinates and derives its points and an integer center point
 * from them.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class Index(
    val score: Double,
    val x: List<Int>,
    val y: List<Int>
) : Serializable {
    fun getPointList(): List<Point> {
        return HandAiInfoKt.getPointList(x, y)
    }

    //获取中心点
    fun getCenterPoint(): Point {
        val point = HandAiInfoKt.getCenterPoint(HandAiInfoKt.getPointList(x, y))
        // toInt drops the fraction, so a center of (12.7, 3.9) becomes Point(12, 3).
        return Point(point.first.toInt(), point.second.toInt())
    }
}
