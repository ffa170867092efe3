/*
 * Wraps one named SharedPreferences file, opened in private mode, and hands out its editors. The
 * constructor requires a non-null Context and opens the file at once; the Kit constructor names
 * the file after the kit's class. save writes asynchronously with apply on API 9 and above,
 * returning true at once, and synchronously with commit below that, returning commit's result.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class SharedPreferencesStore implements PreferenceStore {
    private final Context context;
    private final String preferenceName;
    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context, String rawPreferenceName) {
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
        } else {
            this.context = context;
            this.preferenceName = rawPreferenceName;
            this.preferences = this.context.getSharedPreferences(this.preferenceName, 0);
        }
    }

    @Deprecated
    public SharedPreferencesStore(io.fabric.sdk.android.Kit kit) {
        this(kit.getContext(), kit.getClass().getName());
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    @Override
    public final SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    @TargetApi(value = 9)
    @Override
    public final boolean save(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
            return true;
        } else {
            return editor.commit();
        }
    }
}
