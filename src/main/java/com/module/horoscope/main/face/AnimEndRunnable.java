package com.module.horoscope.main.face;

/**
 * The last step of the landmark animation: hands over to the layout's callback, unless the
 * layout was detached meanwhile (which drops the callback).
 */
final class AnimEndRunnable implements Runnable {
    private FaceDetectAnimLayout layout;

    AnimEndRunnable(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (layout.animCallback != null) {
            layout.animCallback.onAction();
        }
    }
}
