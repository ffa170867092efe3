package com.module.horoscope.net.starparty.bean

import java.io.Serializable

/**
 * 一天的运势
 */
data class OneDayYunShi(
    val benMingPlant: String,
    val caiShenXingZuo: String,
    val caiWei: String,
    val caiWeiContent: String,
    val career: String,
    val careerScore: Int,
    val careerStar: Int,
    val color: String,
    val colorContent: String,
    val emotion: String,
    val emotionScore: Int,
    val emotionStar: Int,
    val food: String,
    val foodContent: String,
    val general: String,
    val generalScore: Int,
    val generalStar: Int,
    val guiRen: OtherPerson,
    val guiRenXingZuo: String,
    val ji: String,
    val jiExplain: String,
    val num: String,
    val numContent: String,
    val phraseLong: String,
    val phraseShort: String,
    val renYuanGuide: String,
    val shouHuXingZuo: String,
    val taoHuaWei: String,
    val taoHuaWeiContent: String,
    val taoHuaXingZuo: String,
    val wealth: String,
    val wealthScore: Int,
    val wealthStar: Int,
    val xiaoRen: OtherPerson,
    val xiaoRenXingZuo: String,
    val yi: String,
    val yiExplain: String
) : Serializable
