/*
 * Serializable entry of text lines, image, name and title, with a status that can be changed.
 */
package com.module.horoscope.net.starparty.bean

import com.module.horoscope.main.palmscan.DecStatus
import java.io.Serializable

data class FingerDec(
    val dec: List<String>,
    val img: String,
    val name: String,
    val title: String,
    var status: DecStatus = DecStatus.BLUR
):Serializable
