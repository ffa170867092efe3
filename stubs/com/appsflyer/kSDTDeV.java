// Stand-in for the AppsFlyer SDK's logger (AFLogger) under the obfuscated name the app calls:
// QXOrxxQ(Throwable) logs an exception.
package com.appsflyer;

import android.util.Log;

public final class kSDTDeV {
    private kSDTDeV() {
    }

    public static void QXOrxxQ(Throwable throwable) {
        Log.e("AppsFlyer", String.valueOf(throwable.getMessage()), throwable);
    }
}
