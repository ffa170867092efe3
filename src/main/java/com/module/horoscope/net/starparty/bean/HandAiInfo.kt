/*
 * Serializable bundle of one hand's fingers, outline, palm, lines, image URL and side.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class HandAiInfo(
    val fingers: Fingers,
    val hand: Hand,
    val imgUrl: String,
    val isLeft: Boolean,
    val lines: Lines,
    val palm: Palm
) : Serializable
