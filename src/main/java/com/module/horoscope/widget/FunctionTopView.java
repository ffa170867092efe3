/*
 * Top bar with a settings icon and a VIP Lottie animation. Clicks open either the settings screen
 * or, for non-VIP users only, the subscription screen, by starting a new delegate on the parent
 * fragment of the current delegate. The view registers itself with UserSettings as a VoidCallback,
 * and its execute() replays the VIP animation. setDelegate must be called before any click, and
 * onFinishInflate must have run before the animation methods are used.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.setting.SettingDelegate;
import com.module.horoscope.subscription.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SbusSource;
import unnamed.UserSettings;
import unnamed.VoidCallback;

public class FunctionTopView extends ConstraintLayout implements VoidCallback, View.OnClickListener {

    private AppCompatImageView settingIcon;
    LottieAnimationView vipAnimView;
    private CoreDelegate delegate;

    public FunctionTopView(Context context) {
        super(context);
    }

    public FunctionTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor has no UserSettings or real child views, so setup stops here in edit
        // mode.
        if (isInEditMode()) return;

        settingIcon = findViewById(R.id.setting_icon);
        vipAnimView = findViewById(R.id.vip_anim_view);
        settingIcon.setOnClickListener(this);
        vipAnimView.setOnClickListener(this);
        // Registration happens once per inflation, and execute() below is the callback that
        // replays the animation.
        UserSettings.getInstance().addListener(this);
    }

    public final void playVipAnimation() {
        // Posting queues the runnable on the message queue of the view instead of running it now.
        vipAnimView.post(new FunctionTopAnimationRunnable(this));
    }

    public void setDelegate(CoreDelegate delegate) {
        this.delegate=delegate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The parent fragment of the delegate is cast to CoreDelegate, so the delegate must be
            // nested inside one.
            case R.id.setting_icon://设置
                android.arch.lifecycle.EventAgent.trackSettingClick();
                ((CoreDelegate) delegate.getParentFragment())
                        .start(new SettingDelegate());
                break;
            case R.id.vip_anim_view://vip点击
                // For VIP users a click on the icon does nothing. The "icon" tag is used both for
                // the event and for the subscription source.
                if (!UserSettings.getInstance().isVip()) {
                    android.arch.lifecycle.EventAgent.trackSubEnterClick("icon");
                    SbusSource request = new SbusSource("icon");
                    ((CoreDelegate) delegate.getParentFragment())
                            .start(SbusDelegate.newInstance(request));
                }
                break;
        }
    }

    @Override public final void execute() {
        playVipAnimation();
    }

    public final void pauseVipAnimation() {
        // Each guard only acts when the state would change, so a pause or resume call in the wrong
        // state does nothing.
        if (vipAnimView.isAnimating()) {
            vipAnimView.pauseAnimation();
        }
    }

    public final void resumeVipAnimation() {
        if (!vipAnimView.isAnimating()) {
            vipAnimView.resumeAnimation();
        }
    }

}
