/*
 * Integer codes for the gender and race face attributes; the two sets reuse 0 and 1, so the
 * category must come from context.
 */
package com.module.horoscope.net.starparty.bean;

public final class SFaceAttrsInfoKt {
  public static final int GENDER_MALE = 0;
  
  public static final int GENDER_FEMALE = 1;
  
  public static final int RACE_WHITE = 0;
  
  public static final int RACE_BLACK = 1;
  
  public static final int RACE_ASIA = 2;
  
  public static final int RACE_INDIA = 3;
  
  public static final int RACE_OTHER = 4;
}
