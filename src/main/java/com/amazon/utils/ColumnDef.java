/*
 * Describes one column of a table schema for NetworkTable.createTableSql. A column is either a
 * named, typed column with NOT NULL and PRIMARY KEY flags, or, through the varargs constructor, a
 * list of column names that form a composite primary key. The class also has two helpers that
 * apply the same system UI visibility flags to a window's decor view on API 19 and later.
 */
package com.amazon.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

public final class ColumnDef {
    public String name;
    public String[] primaryKeyColumns;
    public String type;
    public boolean primaryKey;
    public boolean notNull;
    private boolean reserved;

    // 4610: sticky immersive mode with the navigation bar hidden
    public static void setImmersive(final Activity activity, final boolean enable) {
        // Does nothing when enable is false, so it never clears flags that are already set.
        if (enable && Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(4610);
        }
    }

    /**
     * Skips a null window as well as API levels below 19.
     */
    public static void setImmersive(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(4610);
                return;
            }
        }
        return;
    }

    public ColumnDef(final String name, final String type) {
        this(name, type, false, false);
    }

    // Creates a NOT NULL primary key column
    public ColumnDef(final String name, final String type, byte primaryKey) {
        this(name, type, true, true);
    }

    public ColumnDef(final String... columns) {
        this.primaryKeyColumns = columns;
    }

    private ColumnDef(final String name, final String type, final boolean primaryKey, final boolean notNull) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.notNull = notNull;
        this.reserved = false;
    }
}
