/*
 * Serializable past-life profile: text details, image URL, an integer id and lifetime, and gender
 * and race codes.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class SPastLifeInfo(
    val death: String,
    val experience: String,
    val gender: Int,
    val honor: String,
    val id: Int,
    val identity: String,
    val imgUrl: String,
    val language: String,
    val lifeTime: Int,
    val name: String,
    val race: Int
) : Serializable
