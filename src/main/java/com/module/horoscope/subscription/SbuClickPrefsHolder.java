/*
 * Holds the only SbuClickPrefs, built when this class is first loaded.
 */
package com.module.horoscope.subscription;

final class SbuClickPrefsHolder {
  static final SbuClickPrefs INSTANCE = new SbuClickPrefs();
}
