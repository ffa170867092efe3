/*
 * Serializable bundle of five integer scores: AL, BL, LL, WL and finger.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class ScoreBean(
    val AL_Score: Int,
    val BL_Score: Int,
    val LL_Score: Int,
    val WL_Score: Int,
    val fingerScore: Int
) : Serializable
