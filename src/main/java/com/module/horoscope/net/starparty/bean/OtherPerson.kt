/*
 * Holds eight non-null string traits of another person as one Serializable value.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class OtherPerson(
    val age: String,
    val dress: String,
    val effect: String,
    val gender: String,
    val looks: String,
    val occupation: String,
    val temperament: String,
    val type: String
) : Serializable
