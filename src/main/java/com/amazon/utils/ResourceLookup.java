package com.amazon.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads app resources by name, for values a config file may leave out (ConfigLoader's product id).
 */
public final class ResourceLookup {
    private final Context context;

    private ResourceLookup(Context context) {
        this.context = context;
    }

    public static ResourceLookup of(Context context) {
        return new ResourceLookup(context.getApplicationContext());
    }

    /**
     * The integer resource of that name; throws Resources.NotFoundException when the app has none.
     */
    public int getInteger(String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "integer", context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException("integer/" + name);
        }
        return resources.getInteger(id);
    }
}
