/*
 * Maps raw AI scores halfway toward 100.
 */
package com.module.horoscope.net.starparty.bean;

public final class FaceScoreAiInfoKt {
  public static final int formatAiScore(int score) {
    // Integer division truncates, so 61 gives 61 + 39 / 2 = 61 + 19 = 80.
    return score + (100 - score) / 2;
  }
  
  public static final float formatAiScore(float score) {
    return score + (100.0F - score) / 2.0F;
  }
}
