/*
 * Serves two roles. Static connectivity queries go through ConnectivityManager, each guarded by an
 * EventAgent permission check for ACCESS_NETWORK_STATE. An instance acts as a small schema
 * builder: it collects ColumnDef entries in the order addColumn is called and renders them as a
 * SQLite CREATE TABLE statement, and indexOfColumn finds positions in that same list.
 * getNetworkTypeName supplies the "net" field of DeviceInfoBuilder's device JSON.
 */
package com.amazon.utils;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public final class NetworkTable {
    /**
     * Insertion order here sets the column order in the generated SQL and the index that
     * indexOfColumn returns.
     */
    private List<ColumnDef> columns;
    public String tableName;

    /**
     * False for a null context, when the EventAgent.hasPermission check for ACCESS_NETWORK_STATE fails, or
     * when there is no active connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            if (EventAgent.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            return true;
                        }
                    }
                } catch (NoSuchFieldError e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Unlike isNetworkConnected, this tests isAvailable rather than isConnected, so a network that
     * can be brought up but is not yet connected counts as true.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            if (EventAgent.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isAvailable()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        if (EventAgent.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            boolean z = true;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile network gives false.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getType() != 1) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public static String getNetworkTypeName(Context context) {
        String name = "unknown";
        if (context == null) {
            return name;
        }
        // 0 = unknown, 1 = wifi, 2 = 2g, 3 = 3g, 4 = 4g, 5 = other
        int state = 0;
        if (EventAgent.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // The outer switch is on the ConnectivityManager network type. Type 0 (mobile) is
                // refined by its telephony subtype, 1 is wifi, and 2 through 9 are reported as
                // other. Any other type stays unknown.
                switch (activeNetworkInfo.getType()) {
                    case 0:
                        // Subtype groups follow the TelephonyManager network type constants:
                        // subtype 13 (LTE) gives 4g, subtype 2 (EDGE) gives 2g and subtype 3
                        // (UMTS) gives 3g. An unlisted subtype leaves state at 0, so the method
                        // returns "unknown".
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                                state = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                                state = 3;
                                break;
                            case 13:
                                state = 4;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        state = 5;
                        break;
                    default:
                        break;
                }
            }
        }
        // Maps the state code to its label. Without the permission, or with no active network,
        // state stays 0 and "unknown" is returned.
        if (state == 0) {
            return name;
        }
        if (state == 1) {
            return "wifi";
        }
        if (state == 2) {
            return "2g";
        }
        if (state == 3) {
            return "3g";
        }
        if (state == 4) {
            return "4g";
        }
        if (state == 5) {
            return "other";
        }
        return name;
    }

    public NetworkTable(String name) {
        tableName = name;
        columns = new ArrayList<>();
    }

    /**
     * Returns this so calls can be chained, e.g. new NetworkTable("t").addColumn(a).addColumn(b).
     */
    public final NetworkTable addColumn(ColumnDef column) {
        columns.add(column);
        return this;
    }

    /**
     * Example: table "t" with ColumnDef("id", "INTEGER", (byte) 0) and then ColumnDef("name",
     * "TEXT") yields CREATE TABLE IF NOT EXISTS t(id INTEGER NOT NULL PRIMARY KEY,name TEXT).
     */
    public final String createTableSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(tableName);
        builder.append('(');
        for (ColumnDef column : columns) {
            // A ColumnDef built with the varargs constructor has primaryKeyColumns set and no
            // name, and renders as a table-level clause such as PRIMARY KEY (a,b).
            if (column.primaryKeyColumns != null) {
                builder.append("PRIMARY KEY (");
                String[] primaryKeyColumns = column.primaryKeyColumns;
                int length = primaryKeyColumns.length;
                for (int i = 0; i < length; i++) {
                    builder.append(primaryKeyColumns[i]);
                    builder.append(",");
                }
                // Drops the comma after the last key column before the clause is closed.
                builder.deleteCharAt(builder.length() - 1);
                builder.append(")");
            } else {
                builder.append(column.name);
                builder.append(" ");
                builder.append(column.type);
                if (column.notNull) {
                    builder.append(" NOT NULL");
                }
                if (column.primaryKey) {
                    builder.append(" PRIMARY KEY");
                }
                builder.append(",");
            }
        }
        // Removes the comma left by the final plain column. With no columns at all, the string
        // ends with "(", nothing is removed, and the result is t().
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(')');
        return builder.toString();
    }

    public final int columnCount() {
        return columns.size();
    }

    public final int indexOfColumn(String name) {
        int columnCount = columnCount();
        for (int i = 0; i < columnCount; i++) {
            // The match is case-sensitive and returns the first index, so a duplicate name later
            // in the list is never returned. Returns -1 when no name matches.
            if (columns.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
