// Stand-in for Fragmentation's (me.yokeyword.fragmentation, not served) ISupportFragment: a
// fragment of the stack that can take back presses and results.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** True when the back press was handled here and must go no further. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
