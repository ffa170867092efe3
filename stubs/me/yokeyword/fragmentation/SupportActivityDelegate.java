// Stand-in for Fragmentation's (me.yokeyword.fragmentation, not served) SupportActivityDelegate:
// the activity's half of the fragment stack. Pages are fragments added to one container of the
// activity's FragmentManager, each on its own back stack entry; back presses go to the top page
// first. Transitions are not animated.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final FragmentActivity activity;
    private final ISupportActivity support;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate() {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate() {
    }

    public void onDestroy() {
    }

    /** No transition animation ever runs, so touches are never held back. */
    public boolean dispatchTouchEvent() {
        return false;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, ISupportFragment root, boolean addToBackStack) {
        SupportFragment.addPage(activity.getSupportFragmentManager(), containerId, root, null, addToBackStack);
    }

    /** Offers the press to the visible page (its visible child first), then to the activity. */
    public void onBackPressed() {
        if (!dispatchBack(activity.getSupportFragmentManager())) {
            support.onBackPressedSupport();
        }
    }

    /** Pops the top page; on the last page the activity finishes. */
    public void onBackPressedSupport() {
        final FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    static boolean dispatchBack(FragmentManager fm) {
        final Fragment top = SupportHelper.getActiveFragment(fm);
        if (top == null) {
            return false;
        }
        return dispatchBack(top.getChildFragmentManager())
                || ((ISupportFragment) top).onBackPressedSupport();
    }
}
