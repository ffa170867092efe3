/*
 * Serializable pair of integer gender and race codes for a face.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class SFaceAttrsInfo(
    val gender: Int,
    val race: Int
) : Serializable
