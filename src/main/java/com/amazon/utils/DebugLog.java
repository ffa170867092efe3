/*
 * Wraps android.util.Log so that every info, warn, debug, verbose and error call writes only when
 * a switch, read once from RemoteConfig under "log", is on. The varargs overloads take the first
 * argument as the tag and join the rest with no spaces. The WithCaller variants put a tag from
 * buildCallerTag in front of the message; that tag names the current thread and the first stack
 * frame outside DebugLog.
 */
package com.amazon.utils;

import android.util.Log;

/**
 * Takes care of debugging and logging information
 */
public class DebugLog {
    /**
     * Evaluated once, when the class initializes, and never reassigned here, so a later change in
     * RemoteConfig does not switch logging on or off.
     */
    private static boolean enabled = RemoteConfig.isEnabled("log");
    /**
     * Sits between the caller tag and the message, giving lines such as
     * "[7]<MainActivity.onCreate> --> started".
     */
    private static String separator = " --> ";


    // test for visibility
    public static boolean isEnabled() {
        return enabled;
    }

    // wrap logInfos
    public static void logInfo(String tag, String info) {
        if (enabled) {
            Log.i(tag, info);
        }
    }

    /**
     * params[0] is the tag and must exist, or indexing it throws; the remaining elements are
     * concatenated as they are, so logInfo("Net", "code=", "200") logs "code=200" under "Net". A
     * call with exactly two strings resolves to the fixed two-argument overload instead.
     */
    public static void logInfo(String... params) {
        if (enabled) {
            StringBuilder combo = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                combo.append(params[i]);
            }
            Log.i(params[0], combo.toString());
        }
    }

    // wrap logWarns
    public static void logWarn(String tag, String warn) {
        if (enabled) {
            Log.w(tag, warn);
        }
    }

    public static void logWarn(String tag, String warn, Throwable t) {
        if (enabled) {
            Log.w(tag, warn, t);
        }
    }

    // wrap logDebugs
    public static void logDebug(String tag) {
        if (enabled) {
            // Uses a single space as the message body, so a tag alone still produces a line.
            Log.d(tag, " ");
        }
    }

    public static void logDebug(String tag, String debug) {
        if (enabled) {
            Log.d(tag, debug);
        }
    }

    /**
     * Same tag and joining rules as the varargs logInfo, at debug level.
     */
    public static void logDebug(String... params) {
        if (enabled) {
            StringBuilder combo = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                combo.append(params[i]);
            }
            Log.d(params[0], combo.toString());
        }
    }


    public static void logDebugWithCaller(String tag, String debug) {
        if (enabled) {
            Log.d(tag, buildCallerTag().append(separator).append(debug).toString());
        }
    }

    /**
     * The caller tag and separator come first, then params from index 1 onward; params[0] is used
     * only as the log tag and does not appear in the message.
     */
    public static void logDebugWithCaller(String... params) {
        if (enabled) {
            StringBuilder caller = buildCallerTag();
            caller.append(separator);
            for (int i = 1; i < params.length; i++) {
                caller.append(params[i]);
            }
            Log.d(params[0], caller.toString());
        }
    }


    // wrap logVerboses
    public static void logVerbose(String tag) {
        if (enabled) {
            Log.v(tag, " ");
        }
    }


    public static void logVerbose(String tag, String verbose) {
        if (enabled) {
            Log.v(tag, verbose);
        }
    }

    /**
     * Logs only the caller tag, so the line records which method on which thread made the call.
     */
    public static void logVerboseWithCaller(String tag) {
        if (enabled) {
            Log.v(tag, buildCallerTag().toString());
        }
    }


    // wrap logErrors
    public static void logError(String tag, String error) {
        if (enabled) {
            Log.e(tag, error);
        }
    }

    public static void logError(String tag, Throwable t) {
        if (enabled) {
            Log.e(tag, " ", t);
        }
    }

    public static void logError(String tag, String error, Throwable t) {
        if (enabled) {
            Log.e(tag, error, t);
        }
    }

    /**
     * Same tag and joining rules as the varargs logInfo, at error level.
     */
    public static void logError(String... params) {
        if (enabled) {
            StringBuilder combo = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                combo.append(params[i]);
            }
            Log.e(params[0], combo.toString());
        }
    }


    public static void logErrorWithCaller(String... params) {
        if (enabled) {
            StringBuilder caller = buildCallerTag();
            caller.append(separator);
            for (int i = 1; i < params.length; i++) {
                caller.append(params[i]);
            }
            Log.e(params[0], caller.toString());
        }
    }


    // builds "[threadId]<SimpleClassName.methodName>" for the calling frame
    private static StringBuilder buildCallerTag() {
        String threadId = String.valueOf(Thread.currentThread().getId());
        StringBuilder caller = new StringBuilder();
        // Frame 0 is this method. The scan skips every DebugLog frame, and "unknown" is kept if
        // no other frame remains.
        StackTraceElement[] e = new Throwable().fillInStackTrace().getStackTrace();
        // Scanning from frame 0 passes over every DebugLog frame, including this method and the
        // public wrapper, so the first match is the code that called the wrapper.
        int location = 0;
        String name = "unknown";
        while (location < e.length) {
            if (!e[location].getClassName().equals(DebugLog.class.getName())) {
                name = e[location].getClassName();
                // Drops the package and then any outer-class prefix, so com.example.Outer$Inner
                // becomes Inner, and an anonymous class Outer$1 becomes "1".
                name = name.substring(name.lastIndexOf('.') + 1);
                name = name.substring(name.lastIndexOf('$') + 1);
                name = name + "." + e[location].getMethodName();
                break;
            }
            ++location;
        }
        // Result looks like "[12]<Inner.run>"; it is returned as a builder so callers can append
        // the separator and message.
        caller.append('[').append(threadId).append(']').append('<').append(name).append('>');
        return caller;
    }
}
