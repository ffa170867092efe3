package com.module.horoscope.main.face;

import com.module.horoscope.main.face.share.ShareDelegate;
import com.welrelio.res.ResourceItem;
import com.module.horoscope.widget.ResultCallback;

/**
 * Each callback picks one result bitmap from the delegate's result layout and sets it as the
 * static compare bitmap. It then creates a ShareDelegate at the level of shareData and starts it.
 * onSaved and onError use the 60-year result, onCancel uses the 100-year result and onLoadStart
 * uses the gender-switch result. The bitmap is set before the share screen is created and started.
 */
final class ShareCallback implements ResultCallback {
    private TimeMachineDelegate delegate;
    private ResourceItem shareData;

    ShareCallback(TimeMachineDelegate delegate, ResourceItem shareData) {
        this.delegate = delegate;
        this.shareData = shareData;
    }

    @Override
    public final void onSaved() {
        ShareDelegate.setCompareBitmap(delegate.resultLayout.get60YearResultBitmap());
        ShareDelegate shareDelegate = ShareDelegate.newInstance(shareData.getLevel());
        delegate.start(shareDelegate);
    }

    @Override
    public final void onError() {
        ShareDelegate.setCompareBitmap(delegate.resultLayout.get60YearResultBitmap());
        ShareDelegate shareDelegate = ShareDelegate.newInstance(shareData.getLevel());
        delegate.start(shareDelegate);
    }

    @Override
    public final void onCancel() {
        ShareDelegate.setCompareBitmap(delegate.resultLayout.get100YearResultBitmap());
        ShareDelegate shareDelegate = ShareDelegate.newInstance(shareData.getLevel());
        delegate.start(shareDelegate);
    }

    @Override
    public final void onLoadStart() {
        ShareDelegate.setCompareBitmap(delegate.resultLayout.getGenderSwitchResultBitmap());
        ShareDelegate shareDelegate = ShareDelegate.newInstance(shareData.getLevel());
        delegate.start(shareDelegate);
    }
}
