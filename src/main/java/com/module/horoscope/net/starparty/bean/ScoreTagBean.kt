/*
 * Serializable scored tag combining an integer score, title, level text and DecX detail.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class ScoreTagBean(
    val dec: DecX,
    val level: String,
    val score: Int,
    val title: String
) : Serializable
