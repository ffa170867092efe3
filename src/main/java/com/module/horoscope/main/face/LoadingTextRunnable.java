/*
 * When run, sets the layout's type text view to a string resource followed by three dots; it
 * touches a view, so it belongs on the UI thread.
 */
package com.module.horoscope.main.face;

import faceapp.aging.ai.face.scanner.R;

final class LoadingTextRunnable implements Runnable {

    private FaceDetectAnimLayout layout;

    LoadingTextRunnable(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        String text = String.format("%s...", this.layout.getResources().getString(R.string.jn));
        this.layout.typeTextView.setText(text);
    }

}
