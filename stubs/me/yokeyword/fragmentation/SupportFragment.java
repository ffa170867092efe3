// Stand-in for Fragmentation's (me.yokeyword.fragmentation, not served) SupportFragment: a page of
// the single-activity stack. start() adds the next page to this page's container on a new back
// stack entry and hides this one; pop() and the back key undo that. A page started for a result
// hands it to the page that started it when it is popped. Visibility (resumed, not hidden, the
// pager's current page, parent visible) is reported through onSupportVisible/onSupportInvisible;
// onLazyInitView runs once, when the page is first visible. Transitions are not animated.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String ARG_REQUEST_CODE = "fragmentation_request_code";
    private static final String ARG_REQUEST_FROM = "fragmentation_request_from";

    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle createdState;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped (not torn down with the activity): the result goes to the page that asked for it.
        final Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(ARG_REQUEST_CODE) && getFragmentManager() != null) {
            final Fragment from = getFragmentManager().findFragmentByTag(args.getString(ARG_REQUEST_FROM));
            if (from instanceof ISupportFragment) {
                ((ISupportFragment) from).onFragmentResult(args.getInt(ARG_REQUEST_CODE), resultCode, resultData);
            }
        }
    }

    private void updateSupportVisible() {
        final Fragment parent = getParentFragment();
        final boolean visible = resumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(createdState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    public void onSupportVisible() {}

    public void onSupportInvisible() {}

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {}

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {}

    /** Closes the soft keyboard if this page's window has it open. */
    public void hideSoftInput() {
        final View view = getView();
        if (view != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** This page's transition animations; by default the activity's. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return getActivity() instanceof ISupportActivity ? ((ISupportActivity) getActivity()).getFragmentAnimator() : null;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {}

    /** The result handed to the starting page when this page is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void start(ISupportFragment toFragment) {
        addPage(getFragmentManager(), getId(), toFragment, this, true);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        final Fragment to = (Fragment) toFragment;
        final Bundle args = to.getArguments() != null ? to.getArguments() : new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putString(ARG_REQUEST_FROM, getTag());
        to.setArguments(args);
        start(toFragment);
    }

    /** Starts the page in place of this one: this page is popped first. */
    public void startWithPop(ISupportFragment toFragment) {
        final FragmentManager fm = getFragmentManager();
        final List<Fragment> pages = fm.getFragments();
        Fragment below = null;
        for (int i = pages.indexOf(this) - 1; i >= 0 && below == null; i--) {
            if (pages.get(i).getId() == getId()) {
                below = pages.get(i);
            }
        }
        fm.popBackStack();
        addPage(fm, getId(), toFragment, below, true);
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    /** Pops the pages above the newest page of the target class (and that page too if asked). */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** Adds child pages to the container, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            final Fragment page = (Fragment) toFragments[i];
            ft.add(containerId, page, page.getClass().getName());
            if (i != showPosition) {
                ft.hide(page);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one child page and hides another (no back stack entry). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    static void addPage(FragmentManager fm, int containerId, ISupportFragment page, @Nullable Fragment hide,
                        boolean addToBackStack) {
        final String tag = page.getClass().getName();
        final FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) page, tag);
        if (hide != null) {
            ft.hide(hide);
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }
}
