/*
 * Palmistry item whose lines, image and name are nullable; status starts as DecStatus.BLUR.
 */
package com.module.horoscope.net.starparty.bean

import com.module.horoscope.main.palmscan.DecStatus
import java.io.Serializable

data class PalmistryDec(
    var dec: List<String>?,
    var img: String?,
    var name: String?,
    val title: String,
    var status: DecStatus = DecStatus.BLUR
) : Serializable
