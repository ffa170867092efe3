/*
 * Saves the given view as an image when run, hands the resulting file, which may be null, to an
 * optional callback, and shows a short toast.
 */
package com.module.horoscope.main.face.share;

import android.view.View;
import android.widget.Toast;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;

import unnamed.Transformer;

final class SaveImageTask implements Runnable {

    private ScreenshotSharer source;

    private View view;

    private Transformer callback;

    @Override
    public final void run() {
        File filePath;
        // PAST_PRESENT has its own saver; every other entrance is passed on to saveShareImage.
        if (source.getEntrance() == CompareType.PAST_PRESENT) {
            filePath = ScreenshotSharer.savePastPresentImage(source,view);
        } else {
            filePath = ScreenshotSharer.saveShareImage(source, view, source.getEntrance());
        }

        if (callback != null) {
            callback.apply(filePath);
        }

        // The toast shows R.string.ma when the save returned null and R.string.mb otherwise;
        // Toast.makeText needs a thread with a Looper.
        Toast.makeText(view.getContext(), filePath == null ? R.string.ma : R.string.mb, Toast.LENGTH_SHORT).show();
    }

    SaveImageTask(ScreenshotSharer source, View view, Transformer function) {
        this.source = source;
        this.view = view;
        this.callback = function;
    }
}
