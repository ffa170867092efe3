/*
 * Callback passed to FaceTagLayout.playAnimation and invoked from FaceTagTypeListener.
 */
package com.module.horoscope.main.face.view;

public interface AnimationEndCallback {
    /**
     * 当动画结束
     */
    void onComplete();
}
