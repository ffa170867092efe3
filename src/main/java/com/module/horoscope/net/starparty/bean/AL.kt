/*
 * Serializable pair of x and y integer lists, turned into Point objects by
 * HandAiInfoKt.getPointList.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class AL(
    val x:List<Int>,
    val y:List<Int>
) : Serializable{
    fun getPointList(): List<Point> = HandAiInfoKt.getPointList(x, y)
}
