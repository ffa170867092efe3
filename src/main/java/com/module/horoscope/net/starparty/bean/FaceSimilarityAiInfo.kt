/*
 * Holds several faces' dots and URLs with one shared score; the dots list is mutable.
 */
package com.module.horoscope.net.starparty.bean

data class FaceSimilarityAiInfo(
    val dots: MutableList<FaceDotsInfo>,
    val faceUrl: List<String>,
    val score: Float
)
