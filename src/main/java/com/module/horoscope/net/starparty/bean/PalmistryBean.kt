/*
 * Titled palmistry section holding a required list of PalmistryDec items.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class PalmistryBean(
    val dec: List<PalmistryDec>,
    val title: String
) : Serializable
