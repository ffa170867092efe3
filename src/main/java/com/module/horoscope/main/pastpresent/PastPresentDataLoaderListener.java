/*
 * Receives the result of a face merge for the past-life loading page. On success it decodes the
 * Base64 face into a bitmap, stores it on the delegate and in the shared FaceBitmapContainer, and
 * replaces the loading page with the result page. On failure it pauses the video and opens the
 * error page.
 */
package com.module.horoscope.main.pastpresent;

import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.MergeListener;
import com.module.horoscope.util.BitmapUtils;

final class PastPresentDataLoaderListener implements MergeListener {

    private PastPresentDataLoadingDelegate dataLoadingDelegate;

    PastPresentDataLoaderListener(PastPresentDataLoadingDelegate delegate) {
        dataLoadingDelegate = delegate;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(String encodeFace) {
        dataLoadingDelegate.portrait = BitmapUtils.decodeBase64Sampled(encodeFace, 255, 255);
        FaceBitmapContainer.getInstance().setResultBitmap(dataLoadingDelegate.portrait);
        // Runs after the portrait is stored, and builds the result page from the lifeInfo that
        // PastPresentDataRequest saved on the delegate.
        dataLoadingDelegate.startWithPop(PastPresentResultDelegate.newInstance(dataLoadingDelegate.lifeInfo));
    }

    @Override
    public final void onFailure(String msg) {
        dataLoadingDelegate.pauseVideo();
        dataLoadingDelegate.startForResult(PastPresentErrorDelegate.newInstance(), 440);
    }
}
