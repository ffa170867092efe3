/*
 * Zero-argument Supplier that, when invoked, passes the delegate's getItems() list to
 * purchaseSelected instead of reading from an adapter.
 */
package com.module.horoscope.subscription;

import kotlin.Unit;

import unnamed.Supplier;
import kotlin.jvm.internal.Lambda;

final class SbusRefreshTask extends Lambda implements Supplier<Unit> {
    SbusRefreshTask(SbusDelegate sbusDelegate) {
        super(0);
        delegate = sbusDelegate;
    }

    private SbusDelegate delegate;

    @Override
    public final Unit get() {
        SbusDelegate sbusDelegate = delegate;
        sbusDelegate.purchaseSelected(delegate.getItems());
        return Unit.INSTANCE;
    }
}
