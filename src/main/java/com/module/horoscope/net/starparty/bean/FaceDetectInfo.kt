/*
 * Holds face dot data and a face URL, but does not implement Serializable.
 */
package com.module.horoscope.net.starparty.bean

data class FaceDetectInfo(
    val dots:FaceDotsInfo,
    val faceUrl:String
)
