/*
 * Face detection results kept as string codes, which are compared as strings.
 */
package com.module.horoscope.net.starparty.bean;

public final class SFaceDetectInfoKt {
  public static final String DETECTED_FACE = "1";
  
  public static final String DETECTED_NO_FACE = "2";
}
