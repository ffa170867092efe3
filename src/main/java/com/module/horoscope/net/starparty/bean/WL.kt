/*
 * Serializable coordinate lists that convert to android Point values.
 */
package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

/**
 * x y按下标一一对应的坐标
 */
data class WL(val x:List<Int>,val y:List<Int>):Serializable{
    /**
     * Passes x and y unchanged to HandAiInfoKt.getPointList.
     */
    fun getPointList():MutableList<Point>{
        return HandAiInfoKt.getPointList(x, y)
    }
}
