/*
 * Holds face dots, an image URL and a score that is shown inverted.
 */
package com.module.horoscope.net.starparty.bean

data class FacePurityAiInfo(
    val dots: FaceDotsInfo,
    val faceUrl: String,
    val score: Float
) {
    /**
     * Example: a score of 30 is passed to formatAiScore as 70.
     */
    fun getShowScore() = FaceScoreAiInfoKt.formatAiScore(100f - score)
}
