/*
 * Header view showing the current zodiac, a settings icon and an animated VIP badge. Clicks on
 * these open a zodiac chooser, the settings screen or, for users who are not VIP, a subscription
 * screen, each started through the parent fragment of the delegate given to setDelegate. In
 * onFinishInflate the view registers itself with UserSettings, whose callback to execute posts the
 * VIP animation runnable again.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.choose.ChooseZodiacDelegate;
import com.module.horoscope.main.setting.SettingDelegate;
import com.module.horoscope.subscription.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SbusSource;
import unnamed.VoidCallback;
import unnamed.UserSettings;
import unnamed.Zodiac;

public class HoroscopesTopView extends LinearLayoutCompat
        implements VoidCallback, View.OnClickListener {

    private AppCompatImageView zodiacIcon;
    private AppCompatTextView zodiacText;
    private AppCompatImageView settingIcon;

    LottieAnimationView vipAnimView;

    private LinearLayoutCompat zodiacLayout;

    /**
     * Must be set before any click; clicks use its parent fragment, which must be a CoreDelegate
     * because of the cast.
     */
    private CoreDelegate delegate;

    public HoroscopesTopView(Context context) {
        super(context);
    }

    public HoroscopesTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroscopesTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        zodiacIcon = findViewById(R.id.current_zodiac_icon);
        zodiacText = findViewById(R.id.current_zodiac_text);
        settingIcon = findViewById(R.id.setting_icon);
        vipAnimView = findViewById(R.id.vip_anim_view);
        zodiacLayout = findViewById(R.id.zodiac_layout);

        zodiacIcon.setOnClickListener(this);
        zodiacText.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        vipAnimView.setOnClickListener(this);

        UserSettings.getInstance().addListener(this);

        zodiacText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    public final void startVipAnimation() {
        // Posting defers the work until the Lottie view runs its queued actions, so the animation
        // starts only once that view is attached.
        vipAnimView.post(new HoroscopeAnimationRunnable(this));
    }

    public void setDelegate(CoreDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Null hides the zodiac group with INVISIBLE, so it keeps its space and the rest of the bar
     * does not shift.
     */
    public void setCurrentZodiac(Zodiac currentZodiac) {
        if (null == currentZodiac) {
            zodiacLayout.setVisibility(View.INVISIBLE);
            return;
        }
        zodiacLayout.setVisibility(View.VISIBLE);
        zodiacText.setText(currentZodiac.getNameRid());
        zodiacIcon.setImageResource(currentZodiac.getIconRid());
    }

    @Override
    public void onClick(View v) {
        // Icon and text share one case, so either opens the chooser; every case starts the next
        // screen on the delegate's parent fragment, not on the delegate itself.
        switch (v.getId()) {
            case R.id.current_zodiac_icon:
            case R.id.current_zodiac_text:
                ((CoreDelegate) delegate.getParentFragment()).start(new ChooseZodiacDelegate());
                break;

            case R.id.setting_icon:
                android.arch.lifecycle.EventAgent.trackSettingClick();
                ((CoreDelegate) delegate.getParentFragment()).start(new SettingDelegate());
                break;

            case R.id.vip_anim_view:
                // VIP users get no action here; others are tracked and sent to the subscription
                // screen with the source "icon".
                if (!UserSettings.getInstance().isVip()) {
                    android.arch.lifecycle.EventAgent.trackSubEnterClick("icon");
                    SbusSource request = new SbusSource("icon");
                    ((CoreDelegate) delegate.getParentFragment()).start(SbusDelegate.newInstance(request));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void execute() {
        startVipAnimation();
    }

    /**
     * The running checks keep pause and resume from acting on a state the view is already in.
     */
    public final void pauseVipAnimation() {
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
