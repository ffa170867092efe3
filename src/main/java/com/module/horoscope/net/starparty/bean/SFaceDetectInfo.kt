/*
 * Face detection result; bucket and objectName are var, so they can be set after construction.
 */
package com.module.horoscope.net.starparty.bean

data class SFaceDetectInfo(
    val dots: FaceDotsInfo,
    val isFace: String,
    var bucket: String = "",
    var objectName: String = ""
)
