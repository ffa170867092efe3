/*
 * Writes the charm check bitmap to the app cache as beauty_check.jpeg and, if the file then
 * exists, stores its absolute path in BeautyScoreStore as the charm check result file.
 */
package com.module.horoscope.main.charmcheck;

import android.graphics.Bitmap;

import com.module.horoscope.util.ImageUtils;

import java.io.File;

import unnamed.BeautyScoreStore;

final class SaveCharmImageRunnable implements Runnable {
  private CharmCheckResultDelegate delegate;
  private Bitmap bitmap;

  SaveCharmImageRunnable(CharmCheckResultDelegate delegate, Bitmap bitmap) {
    this.delegate = delegate;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    File file = ImageUtils.saveToAppCache(bitmap, "beauty_check.jpeg");
    // When the save leaves no file, the previously stored filename is kept.
    if (file.exists()) {
      BeautyScoreStore.getInstance().setCharmCheckResultFilename(file.getAbsolutePath());
    }
  }
}
