package com.module.horoscope.net.starparty.bean

import java.io.Serializable

//鼻子
data class Nose(val x: List<Int>, val y: List<Int>) : Serializable
