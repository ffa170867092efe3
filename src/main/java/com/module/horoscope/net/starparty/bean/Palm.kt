package com.module.horoscope.net.starparty.bean

import android.graphics.Point
import java.io.Serializable

data class Palm(
    val score: Double,
    val x: List<Int>,
    val y: List<Int>
) : Serializable {

    // Delegates to the top-level helper declared in HandAiInfo.kt
    fun getPointList(): List<Point> {
        // Fully qualified so this calls the top-level function, not this member recursively.
        return HandAiInfoKt.getPointList(x, y)
    }
}
