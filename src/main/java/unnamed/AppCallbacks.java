package unnamed;

import android.lib.base.ab.AbUpdateCallback;
import android.lib.base.data.DataLoadCallback;

/**
 * The A-B access an app part is given: bean values by server id and the two callback kinds.
 */
public interface AppCallbacks
{
    <T> T getValue(int id, Class<T> cls);

    void handle(DataLoadCallback callback);

    void handle(AbUpdateCallback callback);
}
