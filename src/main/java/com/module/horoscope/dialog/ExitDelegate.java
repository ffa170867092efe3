/*
 * Gives CoreDelegate a fixed layout and reports itself as always enabled; its view-created and
 * view-initialization hooks do nothing.
 */
package com.module.horoscope.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public class ExitDelegate extends CoreDelegate {

    @Override
    public final Object getLayoutId() {
        return R.layout.b_;
    }

    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {

    }

    @Override
    public final void initViews(View view) {

    }

}
