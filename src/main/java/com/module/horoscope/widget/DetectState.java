/*
 * Three outcomes of a detection: still detecting, failed, or succeeded.
 */
package com.module.horoscope.widget;

enum DetectState
{
    DETECTING, FAIL, SUCCESS
}
