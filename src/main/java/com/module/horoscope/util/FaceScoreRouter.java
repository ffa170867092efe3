package com.module.horoscope.util;

import com.module.horoscope.main.router.PageRouteAction;
import com.module.horoscope.main.smilescore.SmileScoreResultDelegate;
import com.module.horoscope.net.starparty.bean.FaceScoreAiInfo;
import com.ui.core.delegate.CoreDelegate;

/**
 * After the smile detection: the smile score result for the scores found takes the detection
 * page's place.
 */
public final class FaceScoreRouter implements PageRouteAction {
    private final FaceScoreAiInfo info;

    public FaceScoreRouter(FaceScoreAiInfo info) {
        this.info = info;
    }

    @Override
    public void openPage(CoreDelegate currentPage) {
        currentPage.startWithPop(SmileScoreResultDelegate.newInstance(info));
    }
}
