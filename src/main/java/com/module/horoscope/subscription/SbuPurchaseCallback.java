/*
 * Billing listener for a subscription page. When SKUs load, it rebuilds the delegate's items and
 * pushes them into the list adapter. On a purchase, it tracks the success with page timing, sets
 * the fragment result, notifies the router if one exists, and posts an SbuResultEvent; on failure
 * it only tracks the message and response code.
 */
package com.module.horoscope.subscription;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;

import com.amazon.utils.DebugLog;
import com.android.billingclient.api.Purchase;
import com.module.horoscope.SbuResultEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseDelegateAction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SubscriptionListener;

public final class SbuPurchaseCallback implements SubscriptionListener {

  private SbusDelegate delegate;

  SbuPurchaseCallback(SbusDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onSkuLoaded() {
    // initItems must run before getItems is read, because the adapter receives the list that
    // initItems builds.
    delegate.initItems();
    DebugLog.logError("PayController",
        "\u83b7\u53d6\u5230\u4e0b\u53d1\u7684\u8ba2\u9605\u5546\u54c1\u6570\u636e\uff1asbuItemData==>"
        + delegate.getItems());
    SbuListAdapter adapter = delegate.getAdapter();
    adapter.setNewData(delegate.getItems());
  }

  @Override
  public final void onPurchased(Purchase purchase) {
    Intrinsics.checkNotNullParameter(purchase, "purchase");
    delegate.getSubsPageTimer();
    EventAgent.trackSubSuccessDetail(
        delegate.getFrom(),
        purchase.getSku(),
        purchase.getOrderId(),
        delegate.getPayMode(),
        delegate.getSubsPageTimer().getElapsedSeconds(),
        SubsPageTimer.getSubsOpenTimes(
            delegate.getFrom()
        )
    );
    // -1 is the value of Activity.RESULT_OK, and the same code goes into the posted event, so
    // listeners can tell success apart.
    delegate.setFragmentResult(-1, new Bundle());
    BaseDelegateAction a = delegate.getSbuRouter();
    if (a != null) {
      a.onPurchaseSuccess(delegate);
    }
    EventBus.getDefault().post(
        new SbuResultEvent(delegate.getFrom(), -1)
    );
  }

  @Override
  public final void onPurchaseFailed(String message, int responseCode) {
    EventAgent.trackSubFail(delegate.getFrom(), message, responseCode);
  }
}
