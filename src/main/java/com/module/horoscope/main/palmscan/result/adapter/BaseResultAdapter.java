/*
 * Shared base for the palm-scan result list adapters. Subclasses supply the item layout to
 * BaseQuickAdapter. createFooterView builds a retry footer whose taps go through
 * BaseResultAdapterClickListener to whatever ClickCallback was set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.RetryBackoff;

public abstract class BaseResultAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    protected Activity activity;
    // When false, item images are mirrored horizontally.
    public boolean imageFacingRight;
    protected ClickCallback callback;

    public BaseResultAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public final void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * The footer is inflated with no parent. setCallback may run before or after this, because the
     * listener reads the callback field only when tapped.
     */
    protected final View createFooterView() {
        final View footer =
                LayoutInflater.from(RetryBackoff.getApplicationContext())
                        .inflate(R.layout.h1, null);
        footer.setOnClickListener(new BaseResultAdapterClickListener(this));
        return footer;
    }
}
