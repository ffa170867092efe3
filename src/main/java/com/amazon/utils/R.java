package com.amazon.utils;

public final class R {
    private int major;
    private int minor;

    public R(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }
}
