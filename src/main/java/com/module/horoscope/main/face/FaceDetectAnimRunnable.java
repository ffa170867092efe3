package com.module.horoscope.main.face;

/**
 * Sends the inner ring to the face contour when run, e.g. from a post.
 */
final class FaceDetectAnimRunnable implements Runnable {

    private FaceDetectAnimLayout layout;

    FaceDetectAnimRunnable(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.startContourAnimation();
    }
}
