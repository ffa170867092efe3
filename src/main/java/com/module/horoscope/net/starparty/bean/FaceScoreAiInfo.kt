/*
 * Serializable bundle of one face's dots, two image URLs and a Score.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FaceScoreAiInfo(
    val dots: FaceDotsInfo,
    val dotsUrl: String,
    val faceUrl: String,
    val score: Score
): Serializable
