/*
 * Application entry point. onCreate stores the singleton behind getAppContext. Only in the main
 * process does it then set up the SDKs, the analytics user id, the A/B-update and VIP listeners,
 * an HTTP client with 30-second timeouts, Glide defaults, activity lifecycle tracking,
 * subscriptions and the daily tip alarm. attachBaseContext installs MultiDex before onCreate runs.
 * isIdle reads activeCount, and onTrimMemory empties the shared bitmap cache under moderate or
 * heavier memory pressure.
 */
package com.module.horoscope.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.amazon.utils.Response;
import com.amazon.utils.DebugLog;
import com.module.horoscope.everydaytip.EverydayTipScheduler;
import com.module.horoscope.widget.frame.ReusableBitmapCache;

import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsManager;
import unnamed.AppSdkInitializer;
import unnamed.SubscriptionManager;
import unnamed.ContextRegistry;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.ImageManager;
import unnamed.LoggingInterceptor;
import unnamed.NoOpHolder;
import unnamed.PrintLevel;
import unnamed.RetryBackoff;
import unnamed.UserSettings;
import unnamed.VoidCallback;

public class MainApp extends Application
{

    /**
     * Null until onCreate runs, so getAppContext throws if it is called earlier.
     */
    private static MainApp instance;
    /**
     * isIdle treats zero or a negative count as idle.
     */
    int activeCount = 0;

    public static Context getAppContext()
    {
        return MainApp.instance.getApplicationContext();
    }


    /**
     * Registered with UserSettings in onCreate, so it runs on user setting changes only in the
     * main process.
     */
    private VoidCallback appListener = new VipModeLogger(this);


    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        // reading the field makes sure the holder class is initialized early
        NoOpHolder holder = NoOpHolder.instance;
        // Other processes skip all of this setup and reach only the StrictMode lines below.
        if (Response.isMainProcess(this))
        {
            RetryBackoff.initialize(this);
            AppSdkInitializer.init();
            ContextRegistry.register(this, instance.getApplicationContext());
            // Ties AppsFlyer's customer id to the user id cached by analytics, so the analytics
            // config must be available at this point.
            com.appsflyer.AppsFlyerLib.getInstance().setCustomerUserId(AnalyticsManager.getInstance().getConfigStore().getCacheConfig().getUserId());
            android.lib.base.AppCore.getInstance().getAbTestManager().addCallback(new BannerRefresher(this));
            HttpClientBuilder builder = new HttpClientBuilder();
            // Full request and response body logging is added only when debug logging is on.
            if (DebugLog.isEnabled())
            {
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor("OkGo");
                loggingInterceptor.setPrintLevel(PrintLevel.BODY);
                loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);
                builder.addInterceptor(loggingInterceptor);
            }
            // Read, write and connect timeouts are each 30000 ms, that is 30 seconds.
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            HttpClient.getInstance().setOkHttpClient(builder.build()).init(this);
            ImageManager.with(this).setDefaultOptions(new AllTypesConfigurer(this));
            UserSettings.getInstance().addListener(appListener);
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
            SubscriptionManager.getInstance().init();
            EverydayTipScheduler.scheduleAlarm();
        }
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        if (Build.VERSION.SDK_INT >= 18)
        {
            vmPolicyBuilder.detectFileUriExposure();
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time setup
        // starts.
        MultiDex.install(MainApp.this);
    }
    public final boolean isIdle()
    {
        if (this.activeCount <= 0)
        {
            return true;
        }
        return false;
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE (60) and TRIM_MEMORY_COMPLETE (80) clear the cache. Lower levels
        // keep it, for example TRIM_MEMORY_BACKGROUND (40) or TRIM_MEMORY_UI_HIDDEN (20).
        if (level >= TRIM_MEMORY_MODERATE)
        {
            ReusableBitmapCache.getInstance().clear();
        }
    }

}
