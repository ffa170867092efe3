/*
 * Palm shape entry with description lines, optional mutable sub-descriptions, and a mutable status
 * that starts as DecStatus.BLUR.
 */
package com.module.horoscope.net.starparty.bean

import com.module.horoscope.main.palmscan.DecStatus
import java.io.Serializable

data class PalmShapeBean(
    val dec: List<String>,
    val intro: String?,
    var sub_dec: List<PalmShapeDec>?,
    val tag: String?,
    val title: String,
    var status: DecStatus = DecStatus.BLUR
) : Serializable
