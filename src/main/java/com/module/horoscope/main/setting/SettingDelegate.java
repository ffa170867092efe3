/*
 * Settings page. initViews finds the toolbar, the notification switch and three text rows.
 * onViewCreated then wires the click handlers, sets the switch from the everyday_tip_open_status
 * preference and starts a page timer. The font row opens FontSizeDialog with the stored size. The
 * contact and policy rows log an event, then send a feedback email or open a link. onVisible,
 * onInvisible and onDestroy resume, pause and end the timer, so they rely on onViewCreated having
 * created it.
 */
package com.module.horoscope.main.setting;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.app.AppConfig;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.rate.RateHelper;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;
import unnamed.RetryBackoff;

/**
 * setting.
 */
public class SettingDelegate extends CoreDelegate implements View.OnClickListener, Finishable {

    /**
     * Created once when the class loads and shared with FontSizeChangeListener, which writes
     * global_text_size into it.
     */
    static final PrefsStore preferences = EventAgent.getSystemPrefs(MainApp.getAppContext());
    private ToolbarLayout toolbar;
    private AppCompatTextView contactText;
    private AppCompatTextView policyText;
    private AppCompatTextView fontSizeText;
    private SwitchCompat notificationSwitch;
    /**
     * Page timer session. It is created in onViewCreated only while null, so a later onViewCreated
     * keeps the same session.
     */
    private SessionEvent presenter = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.by;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.setting_toolbar);
        toolbar.setTitle(R.string.q2);
        notificationSwitch = rootView.findViewById(R.id.setting_notification_switch);
        contactText = rootView.findViewById(R.id.setting_contact_tv);
        policyText = rootView.findViewById(R.id.setting_policy_tv);
        fontSizeText = rootView.findViewById(R.id.setting_font_size);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setOnBackClickListener(this);
        fontSizeText.setOnClickListener(this);
        contactText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        // The switch state comes from a store fetched with RetryBackoff's context rather than from
        // the static preferences field, and the switch listener is given this same instance.
        PrefsStore prefs = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
        // Only a stored 1 shows the switch as on; the default 0 and the off value 2 both show it
        // as off.
        notificationSwitch.setChecked(prefs.getInt("everyday_tip_open_status", 0) == 1);
        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it and schedule or cancel the alarm.
        notificationSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, prefs));
        if (presenter == null) {
            presenter = EventAgent.startPageTimer("setting");
        }
    }

    @Override
    public final void onFinish() {
        // Reached through the toolbar back button registered in onViewCreated; it pops this page.
        pop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_font_size:
                // Falls back to 1, the normal size, when no size has been saved.
                int textSize = preferences.getInt("global_text_size", 1);
                new FontSizeDialog(getHostActivity(), textSize)
                        .setCallback(new FontSizeChangeListener(this))
                        .setDismissible(false)
                        .setBackCallbackEnabled(true)
                        .show();
                break;
            case R.id.setting_contact_tv:
                EventAgent.trackContactClick();
                RateHelper.sendFeedbackEmail((Context) getHostActivity(), AppConfig.getSupportEmail());
                break;
            case R.id.setting_policy_tv:
                EventAgent.trackPrivacyClick();
                LinkOpener.openLink(getHostActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        EventAgent.trackSettingPage();
        presenter.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.end();
    }
}
