package com.module.horoscope.app;

import com.module.horoscope.splash.SplashDelegate;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The launcher: the app's single activity, with the splash as its root page.
 */
public class MainActivity extends ProxyActivity {

    @Override
    public CoreDelegate createRootDelegate() {
        return new SplashDelegate();
    }

    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
