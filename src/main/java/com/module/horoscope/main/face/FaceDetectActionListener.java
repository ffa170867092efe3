package com.module.horoscope.main.face;

import com.module.horoscope.widget.SimpleCallback;

final class FaceDetectActionListener implements SimpleCallback {

  private FaceDetectDelegate faceDetectDelegate;

  FaceDetectActionListener(FaceDetectDelegate faceDetectDelegate) {
    this.faceDetectDelegate = faceDetectDelegate;
  }

  /**
   * Passes completion on to FaceDetectDelegate.navigateNext for the delegate given at
   * construction.
   */
  @Override public final void onDone() {
    FaceDetectDelegate.navigateNext(faceDetectDelegate);
  }
}
