// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit, not served), as
// unnamed.SharedPreferencesStore takes it: a kit gives its context.
package io.fabric.sdk.android;

import android.content.Context;

public interface Kit {
    Context getContext();
}
