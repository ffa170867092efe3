/*
 * Keeps the Play review state in one process-wide instance: whether a review succeeded, and how
 * often and when it was refused. The holder creates that instance once, loading these values from
 * system prefs. markReviewsSucceeded writes to prefs at once, but the refusal fields reach prefs
 * only when save() is called. The static log helpers build analytics events.
 */
package com.module.horoscope.rate;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;

import unnamed.AnalyticsManager;
import unnamed.EventBuilder;

public final class GpReviewState {

  private PrefsStore prefs;

  // 是否已成功评论
  private boolean reviewsSucceeded = false;

  // gp评论拒绝次数
  private int refusedTimes;

  // gp评论上次拒绝时间
  private long refusedLast;

  GpReviewState() {
    prefs = EventAgent.getSystemPrefs(MainApp.getAppContext());
    reviewsSucceeded = prefs.getBoolean("key_gp_reviews_suc", false);
    refusedTimes = prefs.getInt("key_gp_refused_times", 0);
    refusedLast = prefs.getLong("key_gp_refused_last");
  }

  public static GpReviewState getInstance() {
    return GpReviewStateHolder.INSTANCE;
  }

  public static boolean isReviewsSucceeded() {
    return getInstance().reviewsSucceeded;
  }

  public final void markReviewsSucceeded() {
    reviewsSucceeded = true;
    prefs.putBoolean("key_gp_reviews_suc", true);
  }

  public static void save() {
    System.currentTimeMillis();
    GpReviewState g = getInstance();
    g.prefs.putInt("key_gp_refused_times", g.refusedTimes);
    g.prefs.putLong("key_gp_refused_last", g.refusedLast);
  }

  /**
   * If no analytics manager exists yet, this initializes one, so logging works before any other
   * code has set it up.
   */
  private static EventBuilder eventOf(String eventName) {
    AnalyticsManager instance = AnalyticsManager.getInstance();
    if (instance == null) {
      instance = AnalyticsManager.initialize(MainApp.getAppContext());
    }
    return instance.logErrorEvent(eventName);
  }

  public static void logContactRate() {
    eventOf("gp_rate_contact")
      .send();
  }

  public static void logGpRate() {
    eventOf("gp_rate_gp")
        .send();
  }

  /**
   * Returns the builder without sending it, so the caller must call send() after adding fields.
   */
  public static EventBuilder logStarRating(int ratingValue) {
    return eventOf("gp_rate_star")
        .put("star", Integer.valueOf(ratingValue));
  }
}
