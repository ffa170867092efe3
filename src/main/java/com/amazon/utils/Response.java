/*
 * Carries the outcome of a request: either a value or an error, together with a header snapshot,
 * an HttpResponse for code and message, and a success flag. ofValue and ofError fill these fields,
 * each leaving the other branch's field null. Static helpers also check whether the current
 * process is the app's main process by comparing its name with the package name.
 */
package com.amazon.utils;

import android.app.ActivityManager;
import android.content.Context;

import unnamed.HttpResponse;
import unnamed.Snapshotable;

// 对数据进行封装
public final class Response<T> {
    private T value;
    private Throwable error;
    private HttpResponse info;
    private Snapshotable headers;
    private boolean successful;

    // 判断当前运行的进程名是否和包名相等
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context.getApplicationContext());
        // Main-process detection relies on the default process name equalling the package name; a
        // null name gives false.
        return context.getPackageName().equals(processName);
    }

    // 获取进程工具函数
    public static String getProcessName(Context context) {
        try {
            // 得到当前进程的pid
            int myPid = android.os.Process.myPid();
            // 通过ActivityManager得到正在运行的进程列表
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return null;
            }

            // Matches the current pid against the running processes; any exception, including a
            // null list, is caught and yields null.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == myPid) {
                    return appProcess.processName;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final int getCode() {
        // -1 and null signal that no HttpResponse was attached, as opposed to a real status.
        if (info == null) {
            return -1;
        }
        return info.getCode();
    }

    public final String getMessage() {
        if (info == null) {
            return null;
        }
        return info.getMessage();
    }

    public final T getValue() {
        return value;
    }

    public final Throwable getError() {
        return error;
    }

    public final void setError(Throwable error) {
        this.error = error;
    }

    public final Snapshotable getHeaders() {
        return headers;
    }

    public final HttpResponse getInfo() {
        return info;
    }

    /**
     * The error stays null on this path.
     */
    public static <T> Response<T> ofValue(boolean successful, T value, Snapshotable headers, HttpResponse httpResponse) {
        Response<T> response = new Response();
        response.successful = successful;
        response.value = value;
        response.headers = headers;
        response.info = httpResponse;
        return response;
    }

    /**
     * The value stays null on this path.
     */
    public static <T> Response<T> ofError(boolean successful, Snapshotable headers, HttpResponse httpResponse, Throwable error) {
        Response<T> response = new Response();
        response.successful = successful;
        response.headers = headers;
        response.info = httpResponse;
        response.error = error;
        return response;
    }
}
