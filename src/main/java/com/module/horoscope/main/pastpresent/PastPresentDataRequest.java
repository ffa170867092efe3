/*
 * Handles the signed API reply for past-life data. It stores the returned SPastLifeInfo on the
 * loading delegate and, when present, passes its image URL to loadResultPage. A null value or a
 * failed request pauses the video and opens the error page with request code 440.
 */
package com.module.horoscope.main.pastpresent;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.SPastLifeInfo;

import unnamed.SignedApiRequest;

final class PastPresentDataRequest extends SignedApiRequest<SPastLifeInfo> {

    private PastPresentDataLoadingDelegate dataLoadingDelegate;

    PastPresentDataRequest(PastPresentDataLoadingDelegate delegate) {
        dataLoadingDelegate = delegate;
    }

    @Override
    public final void onSuccess(Response<SPastLifeInfo> response) {
        super.onSuccess(response);
        dataLoadingDelegate.lifeInfo = response.getValue();
        if (dataLoadingDelegate.lifeInfo != null) {
            String appUrl = dataLoadingDelegate.lifeInfo.getImgUrl();
            // Both result and error navigation are skipped while loadingLayout is null, but
            // lifeInfo is still stored.
            if (dataLoadingDelegate.loadingLayout != null) {
                dataLoadingDelegate.loadResultPage(appUrl);
            }
        } else {
            // The video is paused even when loadingLayout is null; only the navigation is guarded.
            dataLoadingDelegate.pauseVideo();
            if (dataLoadingDelegate.loadingLayout != null) {
                dataLoadingDelegate.startForResult(PastPresentErrorDelegate.newInstance(), 440);
            }
        }
    }

    @Override
    public final void onFailure(Response<SPastLifeInfo> response) {
        super.onFailure(response);
        dataLoadingDelegate.pauseVideo();
        if (dataLoadingDelegate.loadingLayout != null) {
            dataLoadingDelegate.startForResult(PastPresentErrorDelegate.newInstance(), 440);
        }
    }
}
