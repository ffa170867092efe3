/*
 * Holds one xml resource id, type byte 0x12, entry index zero.
 */
package com.module.horoscope;

public final class R$xml {
  public static final int web_files_paths = 0x7f120000;
}
