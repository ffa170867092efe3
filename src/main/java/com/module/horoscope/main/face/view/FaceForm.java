package com.module.horoscope.main.face.view;

/**
 * Chooses the line shape and the text corner in FaceTagLayout.setup.
 */
public enum FaceForm {
    /** 右眼  */
    RIGHT_EYE,

    /** 左眼  */
    LEFT_EYE,

    /** 嘴  */
    MOUTH,

    /** 鼻子  */
    NOSE
}
