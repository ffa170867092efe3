/*
 * Serializable bundle of fortune data for today, tomorrow, the week, month and year.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class DailyFortuneInfo(
    val monthlyYunShi: MonthlyYunShi,
    val todayYunShi: OneDayYunShi,
    val tomorrowYunShi: OneDayYunShi,
    val weeklyYunShi: WeeklyYunShi,
    val yearlyYunShi: YearlyYunShi
) : Serializable
