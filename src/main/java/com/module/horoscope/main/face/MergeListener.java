/*
 * Receives FaceMergeManager's start notice and its merge outcome messages.
 */
package com.module.horoscope.main.face;

public interface MergeListener {

    void onStart();

    void onSuccess(String message);

    void onFailure(String message);

}
