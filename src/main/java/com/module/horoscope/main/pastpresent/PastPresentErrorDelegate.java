/*
 * Error page of the past life flow. The retry button sets result code 0 and pops this page, and
 * the loading page reacts to code 0 by starting again. The back key clears the stored face
 * bitmaps, opens MainDelegate and shows the recommend dialog. The toolbar back button is handled
 * by PastPresentErrorCallback.
 */
package com.module.horoscope.main.pastpresent;

import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public class PastPresentErrorDelegate extends CoreDelegate implements View.OnClickListener {

    private AppCompatButton retryButton;
    private ToolbarLayout toolbar;

    public static PastPresentErrorDelegate newInstance() {
        return new PastPresentErrorDelegate();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bs;
    }

    @Override
    public final void initViews(View rootView) {
        retryButton = rootView.findViewById(R.id.error_retry);
        toolbar = rootView.findViewById(R.id.past_present_error_toolbar);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        EventAgent.trackResultWrongShow();
        retryButton.setOnClickListener(this);

        toolbar.setTitle(R.string.q1);
        toolbar.setOnBackClickListener(new PastPresentErrorCallback(this));
    }

    final void returnToMain() {
        // The stored bitmaps are cleared before MainDelegate starts, so the next flow does not
        // begin with the previous face.
        FaceBitmapContainer.getInstance().clear();
        start(MainDelegate.class);
        EventAgent.showRecommendDialog(getHostActivity(), "");
    }

    @Override
    public void onClick(View view) {
        EventAgent.trackWrongRetryClick();
        // PastPresentDataLoadingDelegate.onFragmentResult restarts only on code 0, and the result
        // is set before pop.
        setFragmentResult(0, new Bundle());
        pop();
    }

    @Override
    public final boolean onBackPressed() {
        returnToMain();
        // Returning true marks the back press as handled after returnToMain has run.
        return true;
    }
}
