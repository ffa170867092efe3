/*
 * Derives display scores from appearance, purity and smile values and picks a smile description
 * from a string array.
 */
package com.module.horoscope.net.starparty.bean

import android.content.Context

import faceapp.aging.ai.face.scanner.R

import java.io.Serializable

data class Score(
    val appearance: Appearance,
    val purity: Float,
    val smile: Int
) : Serializable {

    fun getTotalScore(): Float {
        // The four sub-scores are averaged, and the total is then lifted a third of the way toward
        // 100. For example, an average of 40 gives 40 + 60 / 3 = 60.
        val s = (getCharmScore() + getPurityScore() + getTemptationScore() + getPopularScore()) / 4.0f
        return s + (100.0f - s) / 3.0f
    }

    fun getCharmScore(): Float {
        return FaceScoreAiInfoKt.formatAiScore(appearance.total).toFloat()
    }

    fun getPurityScore(): Float {
        return FaceScoreAiInfoKt.formatAiScore(purity)
    }

    fun getTemptationScore(): Float {
        // This uses raw purity, not formatAiScore, so purity 30 gives 90.
        return 100.0f - purity / 3.0f
    }

    fun getPopularScore(): Int {
        return FaceScoreAiInfoKt.formatAiScore(smile)
    }

    fun getDesc(context: Context): String {
        val strArr = context.resources.getStringArray(R.array.smile_desc1)
        // The string array needs at least five entries. Any smile below 0 or above 80 falls
        // through to index 4.
        return if (smile in 0..20) strArr[0]
        else if (smile in 21..40) strArr[1]
        else if (smile in 41..60) strArr[2]
        else if (smile in 61..80) strArr[3] else strArr[4]
    }
}
