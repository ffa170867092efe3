/*
 * Immutable Serializable holder that bundles seven non-null face-region fields into one value.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class FaceDotsInfo(
    val jaw: Jaw,
    val leftEye: LeftEye,
    val leftEyebrow: LeftEyebrow,
    val mouth: Mouth,
    val nose: Nose,
    val rightEye: RightEye,
    val rightEyebrow: RightEyebrow
): Serializable
