package com.module.horoscope.subscription;

import kotlin.Unit;

import unnamed.ItemSource;
import kotlin.jvm.internal.Lambda;

final class SbusRefreshTask extends Lambda implements ItemSource {
    SbusRefreshTask(SbusDelegate sbusDelegate) {
        super(0);
        delegate = sbusDelegate;
    }

    private SbusDelegate delegate;

    /**
     * Shows the delegate's current SKUs again through showSkus; the returned value is always Unit.
     */
    @Override
    public final Object get() {
        SbusDelegate sbusDelegate = delegate;
        sbusDelegate.purchaseSelected(delegate.getItems());
        return Unit.INSTANCE;
    }
}
