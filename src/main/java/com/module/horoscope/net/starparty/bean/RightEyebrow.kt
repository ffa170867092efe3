/*
 * Right eyebrow outline as parallel x and y integer coordinate lists.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class RightEyebrow(
    val x: List<Int>,
    val y: List<Int>
) : Serializable
