/*
 * Checks ShareHelper.getShareTargets against Robolectric's package manager. With nothing
 * installed, only the chooser entry named by getMoreKey() is returned. An installed Facebook
 * package comes first, with a fixed share activity. A preferred app that the ACTION_SEND image
 * query also returns appears only once. Each test installs packages through the shadow package
 * manager and then reads package and activity names from the returned ShareBean list.
 */
package com.module.horoscope.main.face.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share panel's targets: preferred installed apps first, the "more" chooser always last. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void noShareAppLeavesOnlyTheChooserAndFacebookGoesToItsShareEntry() {
        Context context = RuntimeEnvironment.getApplication();

        // Before any install the list holds one entry, the chooser, so the chooser is added even
        // when no app qualifies.
        List<ShareBean> none = ShareHelper.getShareTargets(context, 4);
        assertEquals(1, none.size());
        assertEquals(ShareHelper.getMoreKey(), none.get(0).getPkgName());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.name = "Facebook";
        // Facebook is installed as a package only and no share ResolveInfo is registered for it,
        // so the activity name asserted below is supplied by ShareHelper itself, not by an intent
        // query.
        shadowOf(context.getPackageManager()).installPackage(facebook);

        List<ShareBean> targets = ShareHelper.getShareTargets(context, 4);
        // Two entries: Facebook, then the chooser, which stays last.
        assertEquals(2, targets.size());
        assertEquals("com.facebook.katana", targets.get(0).getPkgName());
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias",
                targets.get(0).getActivityName());
        assertEquals(ShareHelper.getMoreKey(), targets.get(1).getPkgName());
    }

    @Test
    public void aPreferredAppThatTheQueryAlsoFindsIsListedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.facebook.katana", "com.example.photos"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = pkg;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = pkg;
            shadowOf(context.getPackageManager()).installPackage(app);
            ResolveInfo share = new ResolveInfo();
            share.activityInfo = new ActivityInfo();
            share.activityInfo.packageName = pkg;
            share.activityInfo.name = pkg + ".Share";
            share.activityInfo.applicationInfo = app.applicationInfo;
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("image/*").addCategory(Intent.CATEGORY_DEFAULT), share);
        }

        List<ShareBean> targets = ShareHelper.getShareTargets(context, 4);
        // Three entries, not four. Facebook is both preferred and returned by the query but is
        // listed once, ahead of the queried photos app, and the chooser comes last.
        assertEquals(3, targets.size());
        assertEquals("com.facebook.katana", targets.get(0).getPkgName());
        assertEquals("com.example.photos", targets.get(1).getPkgName());
        assertEquals(ShareHelper.getMoreKey(), targets.get(2).getPkgName());
    }
}
