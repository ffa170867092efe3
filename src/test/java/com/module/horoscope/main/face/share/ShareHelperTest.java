package com.module.horoscope.main.face.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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

        List<ShareBean> none = ShareHelper.getShareTargets(context, 4);
        assertEquals(1, none.size());
        assertEquals(ShareHelper.getMoreKey(), none.get(0).getPkgName());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.name = "Facebook";
        shadowOf(context.getPackageManager()).installPackage(facebook);

        List<ShareBean> targets = ShareHelper.getShareTargets(context, 4);
        assertEquals(2, targets.size());
        assertEquals("com.facebook.katana", targets.get(0).getPkgName());
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias",
                targets.get(0).getActivityName());
        assertEquals(ShareHelper.getMoreKey(), targets.get(1).getPkgName());
    }
}
