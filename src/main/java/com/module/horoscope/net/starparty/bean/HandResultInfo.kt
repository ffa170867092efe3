/*
 * Serializable result record holding hand and image URLs, a type code, and score, tag, shape,
 * finger and palm-line beans.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class HandResultInfo(
    val hand_url: String,
    val hand_type: Int,
    val image_url: String,
    val ping_fen: ScoreBean,
    val score_tag: List<ScoreTagBean>,
    val shou_xiang: FingerBean,
    val shou_xing: List<PalmShapeBean>,
    val zhang_wen: PalmistryBean
):Serializable
