/*
 * Writes the winner bitmap to the app cache as beauty_pk_winner.jpeg and, if the file then exists,
 * stores its absolute path in BeautyScoreStore as the last beauty file.
 */
package com.module.horoscope.main.beautypk;

import android.graphics.Bitmap;

import com.module.horoscope.util.ImageUtils;

import java.io.File;

import unnamed.BeautyScoreStore;

final class SaveWinnerImageRunnable implements Runnable {
  private BeautyPkResultDelegate resultDelegate;
  private Bitmap bitmap;

  SaveWinnerImageRunnable(BeautyPkResultDelegate delegate, Bitmap bitmap) {
    resultDelegate = delegate;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    File file = ImageUtils.saveToAppCache(bitmap, "beauty_pk_winner.jpeg");
    // When the save leaves no file, the previously stored path is kept.
    if (file.exists()) {
      BeautyScoreStore.getInstance().setLastBeautyFile(file.getAbsolutePath());
    }
  }
}
