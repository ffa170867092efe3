/*
 * Loads the native JniUtils library once, on first use of the class, and exposes its two native
 * methods.
 */
package com.module.jni;

/**
 * JNI调用工具类
 */
public class JniUtils {
    static {
        System.loadLibrary("JniUtils");
    }

    public static native String support(Object obj);
    public static native int checkSignature(Object obj);
}
