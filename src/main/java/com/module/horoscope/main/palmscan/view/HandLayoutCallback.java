/*
 * Glide request listener that, once an image for a HandLayout has loaded, gives the layout's hand
 * point view its scale factors and hand info, starts its animation, lays the layout out again and
 * switches it to the finger state.
 */
package com.module.horoscope.main.palmscan.view;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class HandLayoutCallback implements RequestListener {

    private HandLayout layout;
    HandLayoutCallback(HandLayout layout1) {
        layout=layout1;
    }

    @Override
    public final boolean onException(Exception e, Object source, Target target, boolean firstResource) {
        // Returning false lets Glide's target handle the failure as usual.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object source, Target target, boolean fromMemoryCache, boolean firstResource) {
        layout.handPointView.setWidthScale(layout.scaleX);
        layout.handPointView.setHeightScale(layout.scaleY);
        layout.handPointView.setHandInfo(layout.handInfo);
        layout.handPointView.setCanSetTag(true);
        layout.handPointView.startAnimation();
        layout.requestLayout();
        layout.showFingerState();
        // Returning false lets Glide still deliver the loaded image to its target.
        return false;
    }
}
