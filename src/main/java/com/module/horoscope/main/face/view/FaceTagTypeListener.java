/*
 * Receives the typing events of the tag text: when typing finishes it makes the text visible, and
 * the end callback from playAnimation runs only from onCancel, skipped when it is null.
 */
package com.module.horoscope.main.face.view;

import android.view.View;

import com.module.horoscope.widget.TypeTextListener;

final class FaceTagTypeListener implements TypeTextListener {
    private FaceTagLayout layout;

    private AnimationEndCallback callback;

    FaceTagTypeListener(FaceTagLayout layout, AnimationEndCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        this.layout.tagText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancel() {
        if (null != this.callback) {
            callback.onComplete();
        }
    }
}
