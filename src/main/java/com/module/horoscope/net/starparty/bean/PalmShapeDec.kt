/*
 * One titled group of description lines nested under a palm shape entry.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class PalmShapeDec(
    val dec: List<String>,
    val title: String
) : Serializable
