/*
 * Carries a photo upload's result; bucketName and objectName stay mutable.
 */
package com.module.horoscope.net.starparty.bean

data class UploadPhotoResult(
        val url: String,
        val tumb_url: String,
        val res_id: String,
        var bucketName: String,
        var objectName: String
) {
    /**
     * Sets url, tumb_url and res_id to empty strings.
     */
    constructor(bucketName: String, objectName: String) : this("", "", "", bucketName, objectName)
}
