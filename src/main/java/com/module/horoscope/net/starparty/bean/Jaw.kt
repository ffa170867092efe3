/*
 * Serializable pair of coordinate lists, x values and y values kept separately.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class Jaw(
    val x: List<Int>,
    val y: List<Int>
) : Serializable
