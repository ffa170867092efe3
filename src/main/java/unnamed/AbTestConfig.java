/*
 * Builds data providers for A/B tests from configuration. loadConfig reads the config through
 * ConfigLoader, parses each object in its "abinfos" array into an R record, logs them, then passes
 * the list to createProviders. createProviders creates each record's className by reflection and
 * registers the result in providers, keyed by its config id. It then publishes the ids, in config
 * order, to serverIds. createProviders and getProvider lock the same monitor, so lookups never see
 * the map part-way through an update.
 */
package unnamed;

import android.content.Context;
import android.lib.base.R;
import android.lib.base.data.DataLoadProvider;
import android.util.SparseArray;

import com.amazon.utils.ConfigLoader;
import com.amazon.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AbTestConfig {
    /**
     * Maps a config id to its provider; a later provider with the same id replaces the earlier
     * one.
     */
    private final SparseArray<DataLoadProvider> providers = new SparseArray<>();

    public volatile int[] serverIds;

    private AbTestConfig() {
    }

    // Used by the singleton holder
    AbTestConfig(byte marker) {
        this();
    }

    public static AbTestConfig getInstance() {
        return SharedState.getInstance();
    }

    public final void loadConfig(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context);
        JSONArray cnfArray;
        int len;
        List<R> datas = null;
        // A missing config, a missing array or an empty array leaves datas null, so
        // createProviders returns without touching serverIds. Entries that are not objects are
        // skipped: with three entries and one of them a string, two records are built.
        if (config != null && (cnfArray = config.optJSONArray("abinfos")) != null && (len = cnfArray.length()) > 0) {
            datas = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = cnfArray.optJSONObject(i);
                if (jsonObject != null) {
                    R data = new R();
                    data.parse(jsonObject);
                    datas.add(data);
                }
            }
        }
        if (DebugLog.isEnabled()) {
            DebugLog.logVerbose("ABTest", "abConfigure--:" + AbTestConfig.describe(datas));
        }
        createProviders(datas);
    }


    /**
     * Needs a class with an accessible no-argument constructor. The three caught failures return
     * null. A class that is not a DataLoadProvider throws ClassCastException out of this method.
     */
    private DataLoadProvider createProvider(String qualifiedName) {
        DataLoadProvider provider = null;
        try {
            provider = (DataLoadProvider) Class.forName(qualifiedName).newInstance();
            providers.put(provider.getConfigId(), provider);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return provider;
    }


    private static String describe(List<R> datas) {
        if (datas == null || datas.isEmpty()) {
            return "empty-data";
        }
        // Records are joined with no separator between them.
        StringBuffer buffer = new StringBuffer();
        for (R data : datas) {
            buffer.append(data.toString());
        }

        return buffer.toString();
    }

    private synchronized void createProviders(List<R> datas) {
        if (datas == null) {
            if (DebugLog.isEnabled()) {
                DebugLog.logVerbose("ABTest", "[createDataProvider] datas==null:");
            }
            return;
        }

        // When every entry was skipped, the list is empty and serverIds becomes a zero-length
        // array.
        int length = datas.size();

        // A new array is filled in config order and published only after the loop. A bad class
        // name throws, leaving the previous array in place.
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            R data = datas.get(i);
            DataLoadProvider provider = createProvider(data.className);
            if (provider == null) {
                throw new IllegalArgumentException(data.className + " 配置错误");
            }
            // Providers built before a failing entry stay registered in providers.
            ids[i] = provider.getConfigId();
            if (DebugLog.isEnabled()) {
                DebugLog.logVerbose("ABTest", "serverId--:" + provider.getConfigId() + "--i:" + i);
                DebugLog.logVerbose("ABTest", "classNames--:" + data.className + "--i:" + i);
            }
        }
        serverIds = ids;
    }

    /**
     * Returns null if no provider was built for the id. A null serverId throws on unboxing.
     */
    public final DataLoadProvider getProvider(Integer serverId) {
        synchronized (this) {
            return providers.get(serverId);
        }
    }

    /**
     * Null until the first call to createProviders with a non-null list; callers get the shared
     * array, not a copy.
     */
    public final int[] getServerIds() {
        return serverIds;
    }
}
