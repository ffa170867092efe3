/*
 * Opens the app's configured website with AppUtils.openUrl. The static openLink uses
 * AppConfig.websiteUrl, not the url or fallbackUrl of any instance.
 */
package com.module.horoscope.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.module.horoscope.app.AppConfig;
import com.module.horoscope.util.AppUtils;

public final class LinkOpener
{
    private String url;
    private String fallbackUrl;

    public LinkOpener(String url, String fallbackUrl)
    {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    public static void openLink(Context context)
    {
        try
        {
            // If no activity can handle the URL, the exception is swallowed and the call does
            // nothing.
            AppUtils.openUrl(context, AppConfig.websiteUrl);
        } catch (ActivityNotFoundException ignored)
        {
        }
    }
}
