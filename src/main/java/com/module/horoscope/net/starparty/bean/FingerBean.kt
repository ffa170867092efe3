/*
 * Serializable titled group of FingerDec entries; the entry list may be null.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FingerBean(
    val dec: List<FingerDec>?,
    val title: String
):Serializable
