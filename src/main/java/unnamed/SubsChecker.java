/*
 * Runs a subscription check on the single shared instance. check validates its arguments, creates
 * the ServerSubsChecker on first use and refreshes its config on every call, logs one request
 * event per id, and opens a BillingManager whose ConnectedCallback reports back through
 * onGooglePlayCheckFailed or onGooglePlayCheckSucceeded. On failure, every id is reported as
 * expired. On success, the purchases are reported as active directly when server checking is off.
 * Otherwise only events are logged and the final answer comes from the server, which calls back
 * into onResult. Every onResult call ends the current billing connection.
 */
package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;

import java.util.Iterator;
import java.util.List;

public final class SubsChecker implements Callback {
  ServerSubsChecker serverChecker;

  /**
   * Package-private so that SubsCheckerHolder can build the instance while the no-arg constructor
   * stays private.
   */
  SubsChecker(byte b) {
    this();
  }

  private SubsChecker() {
      super();
  }

  /**
   * Holds the BillingManager opened by the latest check. Each check replaces it, and onResult ends
   * its connection.
   */
  private BillingManager timeoutTimer;

  /**
   * 获取订阅检查实例
   */
  public static SubsChecker getInstance() {
    // The instance is built in SubsCheckerHolder's static initializer, which runs when that class
    // is first initialized.
    return SubsCheckerHolder.INSTANCE;
  }


  /**
   * ck 开始
   */
  public final void check(Context context, Request config) {
    // Fails before any work starts if an argument is null or AnalyticsManager has no instance yet.
    if (config == null || context == null) {
      throw new IllegalArgumentException("config == null || context == null");
    } else if (AnalyticsManager.getInstance() == null) {
      throw new IllegalArgumentException("SnailStaticsAPI not init");
    } else {
      // The application context is what gets passed to the ServerSubsChecker and the
      // BillingManager.
      Context appContext = context.getApplicationContext();
      String[] ids = config.getSspIds();
      // A null id array only logs and returns, without contacting billing. An empty array still
      // opens a BillingManager.
      if (ids == null) {
        DebugLog.logDebug("SubsChecker", "[check] idArray==null");
      } else {
        // Created with the first context only. Later calls reuse it and just replace its config.
        if (this.serverChecker == null) {
          this.serverChecker = new ServerSubsChecker(appContext);
        }

        // The config must be in place before billing starts, because onGooglePlayCheckSucceeded
        // reads serverChecker.getConfig().
        this.serverChecker.setConfig(config);
        this.checkByGooglePlay(appContext, ids);
      }
    }
  }


  private void checkByGooglePlay(Context context, String[] ids) {
    String[] idArray = ids;
    int i = 0;

    for(int count = ids.length; i < count; ++i) {
      String id = idArray[i];
      DebugLog.logDebug("SubsChecker", String.format("[checkByGp] ck req %s", new Object[] {id}));
      EventBuilder.logNow(SspInfo.createEvent("sca_req").put("ssp_id", id));
    }

    // The ids go into the ConnectedCallback so the failure path can report each one.
    this.timeoutTimer = new BillingManager(context, new ConnectedCallback(this, ids));
  }
 
  /**
   * With notify false, the sca_valid events are still logged but onResult is not called, which
   * leaves the result to the server check.
   */
  private void checkSuccessByGooglePlay(List<com.android.billingclient.api.Purchase> purchases, boolean notify) {
    Iterator<com.android.billingclient.api.Purchase> iterator = purchases.iterator();

    while(iterator.hasNext()) {
      com.android.billingclient.api.Purchase purchase = iterator.next();
      String sku = purchase.getSku();
      // Each purchase found is reported as not expired, with checkState set to true.
      SubscriptionInfo info = new SubscriptionInfo();
      info.expired = false;
      info.checkState = true;
      info.sspId = sku;
      if (notify) {
        this.onResult(sku, info);
      }

      DebugLog.logDebug("SubsChecker", String.format("[checkSuccessByGp] ck success %s", new Object[] {sku}));
      String token = purchase.getPurchaseToken();
      String result = purchase.getOriginalJson();
      EventBuilder.logNow(SspInfo.createEvent("sca_valid").put("ssp_id", sku).put("ssp_token", token).put("subs_result", result));
    }

  }

  @Override
  public final void onResult(String sku, SubscriptionInfo info) {
    if (this.timeoutTimer != null) {
      this.timeoutTimer.endConnection();
    }

    DebugLog.logDebug("SubsChecker", String.format("[notifyCheckResult] ck sku=%s, isValid=%s", new Object[]{sku, info.isActive()}));
  }

  public static void reportPurchase(Context context, com.android.billingclient.api.Purchase purchase) {
    // Delegates to SubsStatistics without touching this checker's state.
    SubsStatistics.uploadQueryResult(context, purchase);
  }

  /**
   * Reports every id as expired when the Google Play query failed.
   */
  static void onGooglePlayCheckFailed(SubsChecker checker, String[] ids) {
    for (String id : ids) {
      SubscriptionInfo info = new SubscriptionInfo();
      // Each id is marked expired with checkState true before it is passed to onResult and logged
      // as sca_invalid.
      info.expired = true;
      info.checkState = true;
      info.sspId = id;
      checker.onResult(id, info);
      DebugLog.logDebug("SubsChecker", String.format("[checkFailedByGp] ck failed %s", new Object[] {id}));
      EventBuilder.logNow(SspInfo.createEvent("sca_invalid").put("ssp_id", id));
    }
  }

  /**
   * Handles the purchases found on Google Play; with server check enabled the result is left to the server.
   */
  static void onGooglePlayCheckSucceeded(SubsChecker checker, List purchases) {
    // serverChecker is not null here because check creates it before opening the BillingManager
    // that leads to this callback.
    if (!checker.serverChecker.getConfig().isEnableServerCheck()) {
      DebugLog.logDebug("SubsChecker", "[isEnableServerCheck] false");
      checker.checkSuccessByGooglePlay(purchases, true);
      return;
    }
    DebugLog.logDebug("SubsChecker", "[isEnableServerCheck] true");
    checker.checkSuccessByGooglePlay(purchases, false);
    // The checker is passed as the server's callback, so the server's verdict arrives through
    // onResult.
    checker.serverChecker.checkByServer(purchases, checker);
  }
}
