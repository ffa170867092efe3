/*
 * Serializable wrapper that carries a single image URL string.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FaceAiInfo(
    val imgUrl: String
) : Serializable
