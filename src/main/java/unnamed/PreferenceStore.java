package unnamed;

import android.content.SharedPreferences;

/**
 * A preferences file with its editor; save writes an editor's changes.
 */
public interface PreferenceStore {
    SharedPreferences getSharedPreferences();

    SharedPreferences.Editor edit();

    boolean save(SharedPreferences.Editor editor);
}
