package com.module.horoscope.net.starparty.bean

import java.io.Serializable

//嘴巴
data class Mouth(val x: List<Int>, val y: List<Int>) : Serializable
