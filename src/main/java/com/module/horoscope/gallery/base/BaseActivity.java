/*
 * Base activity that calls ColumnDef.setImmersive at three points. It passes true at creation and
 * the current focus state on each focus change. Through UiVisibilityListener it also calls it
 * whenever the system UI visibility changes.
 */
package com.module.horoscope.gallery.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.amazon.utils.ColumnDef;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColumnDef.setImmersive(BaseActivity.this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Passes false when the window loses focus and true when it regains it.
        ColumnDef.setImmersive(this, hasFocus);
    }
}
