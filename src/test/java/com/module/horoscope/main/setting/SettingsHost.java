/*
 * Activity that starts with SettingDelegate as its root page, through ProxyActivity's
 * createRootDelegate, and uses the horizontal fragment animator.
 */
package com.module.horoscope.main.setting;

import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Hosts the settings page the way the app's ProxyActivity does. */
public class SettingsHost extends ProxyActivity {

    @Override
    public CoreDelegate createRootDelegate() {
        return new SettingDelegate();
    }

    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
