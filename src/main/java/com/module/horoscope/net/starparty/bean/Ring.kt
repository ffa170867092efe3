/*
 * Holds a score plus parallel x and y coordinate lists, and turns them into Point objects through
 * HandAiInfoKt helpers.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point

import java.io.Serializable

data class Ring(
    val score: Double,
    val x: List<Int>,
    val y: List<Int>
) : Serializable {

    fun getPointList(): List<Point> {
        return HandAiInfoKt.getPointList(x, y)
    }

    fun getCenterPoint(): Point {
        // The centre is rebuilt from a fresh point list on every call; nothing is cached.
        val pair: Pair<Int, Int> = HandAiInfoKt.getCenterPoint(HandAiInfoKt.getPointList(x, y))
        val pairFirst = pair.first
        val pairSecond = pair.second
        return Point(pairFirst, pairSecond)
    }

}
