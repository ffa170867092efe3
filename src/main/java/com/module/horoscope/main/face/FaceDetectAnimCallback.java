/*
 * One-method callback; PastLifeCallback implements it to stop the scan animation.
 */
package com.module.horoscope.main.face;

public interface FaceDetectAnimCallback {

    void onAction();

}
