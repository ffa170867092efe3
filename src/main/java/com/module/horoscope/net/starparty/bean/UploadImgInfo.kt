/*
 * Wraps a single string id for an uploaded image; not Serializable.
 */
package com.module.horoscope.net.starparty.bean

data class UploadImgInfo(
    val id: String
)
