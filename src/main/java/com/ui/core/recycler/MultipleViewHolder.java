/*
 * Adds nothing to BaseViewHolder; it only gives MultipleRecyclerAdapter rows their own holder
 * type.
 */
package com.ui.core.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder of a MultipleRecyclerAdapter row.
 */
public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }
}
