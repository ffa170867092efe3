package com.module.jni;

public final class R {
    private R() {
    }
}
