/*
 * Plain immutable holder; unlike the other beans here, it is not Serializable.
 */
package com.module.horoscope.net.starparty.bean

data class FaceMergeInfo(
    val error_message: String,
    val request_id: String,
    val result: String,
    val time_used: Int
)
