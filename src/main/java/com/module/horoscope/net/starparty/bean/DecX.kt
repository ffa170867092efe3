/*
 * Groups eleven named results, each a nested record with an integer score and a text tag, into one
 * immutable value. Every class is Serializable, so a whole DecX can be passed through Java
 * serialization, and @Keep tells the shrinker not to remove or rename these classes.
 */
package com.module.horoscope.net.starparty.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * All eleven properties are non-null. Each nested type must stay Serializable, or serializing a
 * DecX throws NotSerializableException.
 */
@Keep
data class DecX(
    val ganQing: GanQing,
    val hunYin: HunYin,
    val indexMiddle: IndexMiddle,
    val littleRing: LittleRing,
    val middle: Middle,
    val ringIndex: RingIndex,
    val ringMiddle: RingMiddle,
    val shengMing: ShengMing,
    val shiYe: ShiYe,
    val zhangWen: ZhangWen,
    val zhiHui: ZhiHui,
):Serializable {
    /**
     * The nested classes share the score/tag shape but are distinct types, so none can stand in
     * for another.
     */
    @Keep
    data class GanQing (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class HunYin (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class IndexMiddle (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class LittleRing (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class Middle (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class RingIndex (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class RingMiddle (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class ShengMing (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class ShiYe (
        val score: Int,
        val tag: String
    ):Serializable

    @Keep
    data class ZhangWen (
        val score: Int,
        val tag: String
    ):Serializable

    /**
     * Equality and hashCode compare both score and tag.
     */
    @Keep
    data class ZhiHui (
        val score: Int,
        val tag: String
    ):Serializable
}
