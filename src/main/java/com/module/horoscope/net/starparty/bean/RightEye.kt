package com.module.horoscope.net.starparty.bean

import java.io.Serializable

// 右眼
data class RightEye(
    val x: List<Int>,
    val y: List<Int>
) : Serializable
