package com.module.horoscope.net.starparty.bean

import java.io.Serializable

/**
 * 周运势
 */
data class WeeklyYunShi(
        val bestTheme: String,
        val careerBestDay: String,
        val careerStars: List<Int>,
        val careerWorstDay: String,
        val comment: String,
        val emotionBestDay: String,
        val emotionStars: List<Int>,
        val emotionWorstDay: String,
        val generalBestDay: String,
        val generalStar: Int,
        val generalStars: List<Int>,
        val generalWorstDay: String,
        val recentFate: List<Any>,
        val recentGuide: String,
        val summary: String,
        val wealthBestDay: String,
        val wealthStars: List<Int>,
        val wealthWorstDay: String,
        val worstTheme: String
) : Serializable
