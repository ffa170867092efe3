// Stand-in for Fragmentation's (me.yokeyword.fragmentation, not served) ISupportActivity: the
// activity side of the single-activity fragment stack, as ProxyActivity implements it.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    /** Back press that no fragment consumed: pops the stack, or finishes on the last page. */
    void onBackPressedSupport();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();
}
