/*
 * Static ad control points. Each init, load, preload, show, close and release hook does nothing,
 * for the general ads and for the face, baby, love, lucky and palm features. Every capability
 * query returns false. Callers can call these hooks in any order and at any time with no effect.
 * Any check such as isBannerEnabled or isInterstitialEnabled always takes its disabled path.
 */
package com.module.horoscope.ad;

public class AdSwitches
{
    private static final String TAG = AdSwitches.class.getSimpleName();

    public static void initAds()
    {
    }

    public static void loadAds()
    {
    }

    public static void preloadAds()
    {
    }

    public static void onAdClosed()
    {
    }

    public static void initFaceAd()
    {
    }

    public static void loadFaceAd()
    {
    }

    public static void showFaceAd()
    {
    }

    public static void initBabyAd()
    {
    }

    public static void loadBabyAd()
    {
    }

    public static void showBabyAd()
    {
    }

    public static void initLoveAd()
    {
    }

    public static void loadLoveAd()
    {
    }

    public static void showLoveAd()
    {
    }

    public static void initLuckyAd()
    {
    }

    public static void loadLuckyAd()
    {
    }

    public static void showLuckyAd()
    {
    }

    public static void initPalmAd()
    {
    }

    public static void loadPalmAd()
    {
    }

    public static void showPalmAd()
    {
    }

    public static void releaseAds()
    {
    }

    public static boolean isDebugEnabled()
    {
        return false;
    }

    public static boolean isNetworkAllowed()
    {
        return false;
    }

    public static boolean isBackupEnabled()
    {
        return false;
    }

    public static boolean isSplashEnabled()
    {
        return false;
    }

    public static boolean isBannerEnabled()
    {
        return false;
    }

    public static boolean isInterstitialEnabled()
    {
        return false;
    }

    public static boolean isVideoEnabled()
    {
        return false;
    }

    public static boolean isRewardEnabled()
    {
        return false;
    }

    public static boolean isNativeEnabled()
    {
        return false;
    }

    /**
     * Reports false even after loadAds or a feature load hook has run, because none of those hooks
     * keeps any state.
     */
    public static boolean isRewardLoaded()
    {
        return false;
    }
}
