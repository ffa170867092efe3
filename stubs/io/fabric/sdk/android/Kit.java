// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit, not served), under the obfuscated name
// unnamed.SharedPreferencesStore takes: a kit gives its context.
package io.fabric.sdk.android;

import android.content.Context;

public interface OCxZpSB {
    Context getContext();
}
