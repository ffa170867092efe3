package com.module.horoscope.main.face.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.amazon.utils.DebugLog;
import com.amazon.utils.PackageUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareHelper {

    /**
     * Every member shown is static, so the instance holds no state.
     */
    public static final ShareHelper INSTANCE = new ShareHelper();

    private static String whatsAppPackage = "com.whatsapp";
    private static String facebookPackage = "com.facebook.katana";
    private static String instagramPackage = "com.instagram.android";
    private static String messengerPackage = "com.facebook.orca";
    private static String twitterPackage = "com.twitter.android";
    private static String linkedinPackage = "com.linkedin.android";
    /**
     * Order matters: getShareTargets walks this array from the start and looks only at its first
     * targetCount - 1 entries.
     */
    private final static String[] sharePackages = new String[]{
            whatsAppPackage,
            facebookPackage,
            instagramPackage,
            messengerPackage,
            twitterPackage,
            linkedinPackage
    };
    /**
     * Package-name key of the trailing entry; callers can compare a ShareBean's package name with
     * getMoreKey() to tell it apart from a real app.
     */
    private static String moreKey = "more";

    /**
     * Explicit activity names set on the Facebook and Instagram entries; the other preferred
     * entries keep an empty activity name.
     */
    private static String facebookAliasName = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
    private static String instagramShareActivity = "com.instagram.android.activity.ShareHandlerActivity";

    private ShareHelper() {
    }

    public static String getMoreKey() {
        return moreKey;
    }

    public static void shareImage(Context context, Uri uri) {
        String string = context.getString(R.string.n6);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.share_with)");
        shareImage(context, uri, string);
    }

    public static void shareImage(Context context, Uri uri, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(title, "title");
        Intent suitIntent = new Intent(Intent.ACTION_SEND);
        //这里只分享图片
        suitIntent.setType("image/*");
        suitIntent.putExtra(Intent.EXTRA_STREAM, uri);

        DebugLog.logDebug("sharePicture", "sharePicture share with-->");
        try {
            context.startActivity(Intent.createChooser(suitIntent, title));
        } catch (Exception e) {
            DebugLog.logDebug("sharePicture", "e1-->" + e.toString());
        }
    }

    public static List<ResolveInfo> queryShareTargets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent basicIntent = new Intent(Intent.ACTION_SEND);
        basicIntent.setType("image/*");
        basicIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(basicIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intrinsics.checkNotNullExpressionValue(resolveInfos, "context.packageManager.q\u2026nager.MATCH_DEFAULT_ONLY)");
        return resolveInfos;
    }

    /**
     * When targetCount is 1 or more, the result has at most targetCount entries, the last being
     * the 'more' entry; when targetCount is 0 or less, only the 'more' entry is returned.
     */
    public static List<ShareBean> getShareTargets(Context context, int targetCount) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<ShareBean> target;
        List<ResolveInfo> resolveInfos = queryShareTargets(context);

        target = new ArrayList<>();
        int dynamicCount = targetCount - 1;
        int j = 0;
        // j moves together with i, so the check below limits by position in sharePackages, not by
        // how many beans were added: with targetCount 3 only WhatsApp and Facebook are looked at,
        // even if neither is installed.
        for (int i = 0; i < 6; i++, j++) {
            String pkg = sharePackages[i];
            if (j < dynamicCount) {
                if (PackageUtils.isPackageInstalled(context, pkg)) {
                    // Label and icon come from the installed app's ApplicationInfo, not from a
                    // share activity.
                    final PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, pkg);
                    String pkgName = packageInfo.packageName;
                    Drawable icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                    String label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    ShareBean bean = new ShareBean(pkgName, "", icon, label);
                    if (Intrinsics.areEqual(bean.getPkgName(), facebookPackage)) {
                        bean.setActivityName(facebookAliasName);
                    } else if (Intrinsics.areEqual(bean.getPkgName(), instagramPackage)) {
                        bean.setActivityName(instagramShareActivity);
                    }
                    target.add(bean);
                }
            }
        }

        // Fills the free slots from the queried activities. Example: targetCount 5 gives
        // dynamicCount 4; if only WhatsApp and Instagram were added, remaining is 2, so the first
        // two activities from other packages are appended, making 4 entries before 'more'.
        if (target.size() <= dynamicCount) {
            int remaining = dynamicCount - target.size();
            // Snapshot of the preferred entries; duplicates are checked only against it, so two
            // activities from the same non-preferred package can both be added.
            List<ShareBean> preferred = new ArrayList<>(target);
            for (int i = 0, added = 0; added < remaining && i < resolveInfos.size(); i++) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                String pkgName = resolveInfo.activityInfo.packageName;
                if (containsPackage(preferred, pkgName)) {
                    continue;
                }
                // added counts only appended entries, so skipped duplicates do not use up a slot.
                added++;
                String activityName = resolveInfo.activityInfo.name;
                Drawable icon = resolveInfo.loadIcon(context.getPackageManager());
                String label = resolveInfo.loadLabel(context.getPackageManager()).toString();
                target.add(new ShareBean(pkgName, activityName, icon, label));
            }
        }
        // Appended last in every case, with its own icon and label resources and an empty activity
        // name.
        ShareBean more = new ShareBean(moreKey, "", context.getResources().getDrawable(R.mipmap.c0), context.getResources().getString(R.string.n3));
        target.add(more);

        return target;
    }

    /**
     * Linear scan comparing package names; the lists here hold only a handful of entries.
     */
    private static boolean containsPackage(List<ShareBean> beans, String pkgName) {
        for (ShareBean bean : beans) {
            if (Intrinsics.areEqual(bean.getPkgName(), pkgName)) {
                return true;
            }
        }
        return false;
    }
}
