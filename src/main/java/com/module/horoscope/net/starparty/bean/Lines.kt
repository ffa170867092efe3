/*
 * Groups the four line records AL, BL, LL and WL into one serializable bean.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class Lines(val AL: AL, val BL: BL, val LL: LL,
                 val WL: WL) : Serializable
