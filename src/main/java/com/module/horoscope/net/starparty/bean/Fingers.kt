/*
 * Serializable data holder grouping the index, little, middle and ring finger records.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class Fingers(
    val index: Index,
    val little: Little,
    val middle: Middle,
    val ring: Ring
) : Serializable
