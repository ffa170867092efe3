/*
 * Creates SbusDelegate fragments and passes their router through the argument bundle.
 */
package com.module.horoscope.subscription;

import android.os.Bundle;

import java.io.Serializable;

import unnamed.BaseDelegateAction;
import kotlin.jvm.internal.Intrinsics;

public final class SbuDelegateFactory {

  private SbuDelegateFactory() {
  }

  public SbuDelegateFactory(byte b) {
    this();
  }

  /**
   * The router is stored under "router" as a Serializable, so it must implement Serializable or
   * the cast throws; a null router is rejected before that.
   */
  public static SbusDelegate newInstance(BaseDelegateAction absSbuRouter) {
    Intrinsics.checkNotNullParameter(absSbuRouter, "absSbuRouter");
    Bundle args = new Bundle();
    args.putSerializable("router", (Serializable) absSbuRouter);
    SbusDelegate fragment = new SbusDelegate();
    fragment.setArguments(args);
    return fragment;
  }
}
