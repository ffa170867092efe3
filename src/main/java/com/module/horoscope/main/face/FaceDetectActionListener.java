package com.module.horoscope.main.face;

import com.module.horoscope.widget.SimpleCallback;

final class FaceDetectActionListener implements SimpleCallback {

  private FaceDetectDelegate faceDetectDelegate;

  FaceDetectActionListener(FaceDetectDelegate faceDetectDelegate) {
    this.faceDetectDelegate = faceDetectDelegate;
  }

  /**
   * When the scan has run once, sends the detection request for the delegate given at
   * construction.
   */
  @Override public final void onDone() {
    FaceDetectDelegate.startAiRequest(faceDetectDelegate);
  }
}
