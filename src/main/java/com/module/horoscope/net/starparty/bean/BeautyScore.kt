/*
 * Serializable set of face scores whose getters pass each value through
 * FaceScoreAiInfoKt.formatAiScore.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class BeautyScore(
    val eye: Float,
    val faceType: Int,
    val mouth: Float,
    val nose: Float,
    val total: Float
) : Serializable{
    /**
     * Feature values below 30 are replaced by 50 before formatting, so an eye of 12 gives
     * formatAiScore(50f) while 30 passes unchanged; getTotalScore applies no such floor.
     */
    fun getEyeScore() = FaceScoreAiInfoKt.formatAiScore(if (eye < 30) 50f else eye)
    fun getMouthScore() = FaceScoreAiInfoKt.formatAiScore(if (mouth < 30) 50f else mouth)
    fun getNoseScore() = FaceScoreAiInfoKt.formatAiScore(if (nose < 30) 50f else nose)
    /**
     * faceType is an Int, so formatAiScore receives the Int 50 or the raw value.
     */
    fun getFaceTypeScore() = FaceScoreAiInfoKt.formatAiScore(if (faceType < 30) 50 else faceType)
    fun getTotalScore() = FaceScoreAiInfoKt.formatAiScore(total)
}
