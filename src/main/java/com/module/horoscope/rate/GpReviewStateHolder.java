/*
 * Holds the only GpReviewState, built when this class is first loaded.
 */
package com.module.horoscope.rate;

final class GpReviewStateHolder {
  static final GpReviewState INSTANCE = new GpReviewState();
}
