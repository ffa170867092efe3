package com.ui.core.delegate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * Base of every page. The page's view comes from getLayoutId() (a layout id or a ready View);
 * initViews gets it right after inflation, then onViewCreated(Bundle, View), both before the view
 * is added to the page (its children not yet attached to the window). onVisible/onInvisible
 * follow what the user sees, onBackPressed gets the back key first.
 */
public abstract class CoreDelegate extends SupportFragment {

    /**
     * A layout resource id (Integer) or a View.
     */
    public abstract Object getLayoutId();

    public void initViews(View rootView) {}

    public void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {}

    public void onVisible() {}

    public void onInvisible() {}

    /**
     * True when the page handled the back key; false lets the page below come back.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Object layout = getLayoutId();
        final View rootView;
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new ClassCastException("getLayoutId() must return a layout id or a View");
        }
        initViews(rootView);
        onViewCreated(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    /**
     * The activity hosting the page stack (a ProxyActivity).
     */
    public final AppCompatActivity getHostActivity() {
        return (AppCompatActivity) getActivity();
    }

    public final Context getHostContext() {
        return getActivity();
    }

    /**
     * Goes back to the newest page of that class when one is in the stack, else starts a new one.
     */
    public void start(Class<? extends CoreDelegate> page) {
        navigate(page, false);
    }

    /**
     * As start(Class), but a new page takes this page's place.
     */
    public void startWithPop(Class<? extends CoreDelegate> page) {
        navigate(page, true);
    }

    private void navigate(Class<? extends CoreDelegate> page, boolean withPop) {
        if (SupportHelper.findFragment(getFragmentManager(), page) != null) {
            popTo(page, false);
            return;
        }
        final CoreDelegate delegate = (CoreDelegate) Fragment.instantiate(getContext(), page.getName());
        if (withPop) {
            startWithPop(delegate);
        } else {
            start(delegate);
        }
    }
}
