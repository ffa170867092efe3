/*
 * Hosts a whole fragment stack in one portrait-locked activity by forwarding lifecycle, touch,
 * back and animator calls to a SupportActivityDelegate. onCreate builds a bare container view and
 * loads the root fragment from createRootDelegate only on a fresh start. It also queues onLazyInit
 * on the container, so the hook runs later on the main thread rather than inside onCreate.
 * Subclasses supply the root fragment and the fragment animator.
 */
package com.ui.core.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ContentFrameLayout;
import android.view.MotionEvent;

import com.ui.core.R;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import unnamed.RetryBackoff;

/**
 * 用于单个Activity处理多个Fragment
 */
public abstract class ProxyActivity extends AppCompatActivity implements ISupportActivity {

    /**
     * Constructed with this activity, and it receives the activity's lifecycle and input
     * callbacks.
     */
    private final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    public abstract CoreDelegate createRootDelegate();
    public abstract FragmentAnimator createFragmentAnimator();
    protected void onLazyInit(){}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁定方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        delegate.onCreate();
        final ContentFrameLayout container = new ContentFrameLayout(this);
        // The root fragment is loaded into this id, so the container must carry it before
        // loadRootFragment runs.
        container.setId(R.id.delegate_container);
        setContentView(container);
        // After recreation the fragment manager restores the earlier fragments itself, so loading
        // the root again would add a second copy.
        if (savedInstanceState == null) {
            delegate.loadRootFragment(R.id.delegate_container, createRootDelegate(),true);
        }
        container.post(new LazyInitRunnable(this));
        RetryBackoff.initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
        System.gc();
        System.runFinalization();
    }

    @Override
    public final SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate consumes the touch, the activity's normal dispatch is skipped.
        return delegate.dispatchTouchEvent() || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left to the delegate, and super.onBackPressed is not called here.
        delegate.onBackPressed();
    }

    @Override
    public final void onBackPressedSupport() {
        delegate.onBackPressedSupport();
    }

    @Override
    public final FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return createFragmentAnimator();
    }
}
