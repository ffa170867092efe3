package com.module.horoscope.main.palmscan;

/**
 * Eight finger entries then eight line entries, left before right; order fixes ordinal().
 */
public enum PalmPartType {
    LEFT_INDEX,
    LEFT_MIDDLE,   //finger
    LEFT_LITTLE,   //little finger
    LEFT_RING,     //ring finger
    RIGHT_INDEX,   //index finger
    RIGHT_MIDDLE,
    RIGHT_LITTLE,
    RIGHT_RING,
    LEFT_LL,       //hand line
    LEFT_WL,
    LEFT_BL,
    LEFT_AL,
    RIGHT_LL,
    RIGHT_WL,
    RIGHT_BL,
    RIGHT_AL
}
