package com.module.horoscope.main.choose;

import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Hosts one page of the app the way the app's ProxyActivity does. */
public class TestHost extends ProxyActivity {
    public static CoreDelegate root;

    @Override
    public CoreDelegate createRootDelegate() {
        return root;
    }

    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
