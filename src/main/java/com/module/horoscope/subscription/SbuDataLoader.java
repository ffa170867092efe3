/*
 * Zero-argument Supplier that, when invoked, reads the current item list from the delegate's
 * SbuListAdapter and passes it to SbusDelegate.purchaseSelected.
 */
package com.module.horoscope.subscription;

import java.util.List;

import kotlin.Unit;

import unnamed.Supplier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class SbuDataLoader extends Lambda implements Supplier<Unit> {
    SbuDataLoader(SbusDelegate sbusDelegate) {
        super(0);
        delegate = sbusDelegate;
    }

    private SbusDelegate delegate;

    @Override
    public final Unit get() {
        SbusDelegate sbusDelegate = delegate;
        SbuListAdapter adapter = delegate.getAdapter();
        // Throws NullPointerException if the delegate has no adapter yet, so it must run only
        // after the adapter is set.
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        List<SbuItem> data = adapter.getData();
        Intrinsics.checkNotNullExpressionValue((Object) data, "sbuListAdapter!!.data");
        sbusDelegate.purchaseSelected(data);
        return Unit.INSTANCE;
    }
}
