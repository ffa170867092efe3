package com.module.horoscope.subscription;

import java.util.List;

import kotlin.Unit;

import unnamed.ItemSource;
import unnamed.LambdaBase;
import unnamed.NullChecks;

final class SbuDataLoader extends LambdaBase implements ItemSource {
    SbuDataLoader(SbusDelegate sbusDelegate) {
        super(0);
        delegate = sbusDelegate;
    }

    private SbusDelegate delegate;

    @Override
    public final Object get() {
        SbusDelegate sbusDelegate = delegate;
        SbuListAdapter adapter = delegate.getAdapter();
        // A null adapter is an error here; it is never skipped.
        if (adapter == null) {
            NullChecks.throwNpe();
        }
        List<SbuItem> data = adapter.getData();
        NullChecks.checkExpressionNotNull((Object) data, "sbuListAdapter!!.data");
        sbusDelegate.purchaseSelected(data);
        return Unit.INSTANCE;
    }
}
