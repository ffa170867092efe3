/*
 * Carries a month's text readings per topic, most paired with an Int star rating; decompression
 * and mascots have none.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class MonthlyYunShi(
    val career: String,
    val careerStar: Int,
    val decompression: String,
    val emotion: String,
    val emotionStar: Int,
    val general: String,
    val generalStar: Int,
    val health: String,
    val healthStar: Int,
    val mascots: String,
    val wealth: String,
    val wealthStar: Int
) : Serializable
