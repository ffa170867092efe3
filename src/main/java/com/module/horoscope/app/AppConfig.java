/*
 * Static app settings: a website URL used by LinkOpener, and a support email address.
 */
package com.module.horoscope.app;

import android.text.TextUtils;

import org.json.JSONException;

public final class AppConfig
{
    private static String supportEmail = "support@mail.example";

    public static String websiteUrl = "https://sites.example/view/app-privacy/";

    public static String getSupportEmail()
    {
        if (!TextUtils.isEmpty(supportEmail))
        {
            return supportEmail;
        }
        try
        {
            // Reached only when the stored email is empty. The address is then read from the
            // "email" key of the loaded config.
            return com.amazon.utils.ConfigLoader.loadConfig(MainApp.getAppContext()).getString("email");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // On a JSON error the stack trace is printed and the stored field is returned unchanged.
        return supportEmail;
    }

}
