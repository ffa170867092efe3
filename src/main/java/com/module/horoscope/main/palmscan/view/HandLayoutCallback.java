package com.module.horoscope.main.palmscan.view;

import unnamed.Priority;

final class HandLayoutCallback implements Priority {

    private HandLayout layout;
    HandLayoutCallback(HandLayout layout1) {
        layout=layout1;
    }

    @Override
    public final boolean canHandle() {
        return false;
    }

    /**
     * Scales and hand info go into handPointView before startAnimation, so the animation begins
     * with them set.
     */
    @Override
    public final boolean handle(Object obj) {
        layout.handPointView.setWidthScale(layout.scaleX);
        layout.handPointView.setHeightScale(layout.scaleY);
        layout.handPointView.setHandInfo(layout.handInfo);
        layout.handPointView.setCanSetTag(true);
        layout.handPointView.startAnimation();
        layout.requestLayout();
        layout.showFingerState();
        return false;
    }
}
