package com.module.horoscope.net.starparty.bean

import java.io.Serializable

//左眉毛
data class LeftEyebrow(val x: List<Int>, val y: List<Int>) : Serializable
