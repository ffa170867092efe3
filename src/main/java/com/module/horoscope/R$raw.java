/*
 * Gives int ids with type byte 0x0e to seven raw files, entries 0x0000 to 0x0006 in name order.
 */
package com.module.horoscope;

public final class R$raw {
  public static final int amazon = 0x7f0e0000;
  public static final int past_present_video = 0x7f0e0001;
  public static final int sbu_baby = 0x7f0e0002;
  public static final int sbu_face_future = 0x7f0e0003;
  public static final int sbu_gender = 0x7f0e0004;
  public static final int sbu_luck = 0x7f0e0005;
  public static final int sbu_video = 0x7f0e0006;
}
