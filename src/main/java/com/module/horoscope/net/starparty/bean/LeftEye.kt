package com.module.horoscope.net.starparty.bean

import java.io.Serializable

//左眼
data class LeftEye(val x: List<Int>, val y: List<Int>) : Serializable
