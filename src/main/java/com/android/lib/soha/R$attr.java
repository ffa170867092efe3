/*
 * Holds named int constants for attributes, sorted by name, with values rising strictly from
 * 2130968697 to 2130969168. Each is a compile-time constant, so javac copies its value into every
 * class that reads it.
 */
package com.android.lib.soha;

public final class R$attr {
    public static final int buttonSize = 2130968697;
    public static final int circleCrop = 2130968776;
    public static final int colorScheme = 2130968800;
    public static final int font = 2130968895;
    public static final int fontProviderAuthority = 2130968897;
    public static final int fontProviderCerts = 2130968898;
    public static final int fontProviderFetchStrategy = 2130968899;
    public static final int fontProviderFetchTimeout = 2130968900;
    public static final int fontProviderPackage = 2130968901;
    public static final int fontProviderQuery = 2130968902;
    public static final int fontStyle = 2130968903;
    public static final int fontWeight = 2130968905;
    public static final int imageAspectRatio = 2130968939;
    public static final int imageAspectRatioAdjust = 2130968940;
    public static final int scopeUris = 2130969168;

    /**
     * The private constructor blocks instances from outside, so the fields can only be read
     * statically.
     */
    private R$attr() {
    }
}
