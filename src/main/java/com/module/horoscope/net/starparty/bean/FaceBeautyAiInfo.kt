/*
 * Serializable result that combines face dot data and a face URL with a BeautyScore.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FaceBeautyAiInfo(
    val dots: FaceDotsInfo,
    val faceUrl: String,
    val score: BeautyScore
) : Serializable
