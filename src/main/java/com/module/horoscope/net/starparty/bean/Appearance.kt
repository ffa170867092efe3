/*
 * Serializable holder of eye, mouth and nose values, an integer face type and a total.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class Appearance(
    val eye: Float,
    val faceType: Int,
    val mouth: Float,
    val nose: Float,
    val total: Float
) : Serializable
