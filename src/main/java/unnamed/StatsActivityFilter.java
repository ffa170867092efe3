/*
 * Decides, for time statistics, whether an activity is one of the marked timer activities or the
 * main activity. The constructor reads the app's own package info once. Activities whose metadata
 * has statics_app_timer true go into a set, and the first with statics_app_main true becomes the
 * main activity, falling back to the launcher activity's class. Both checks compare the activity's
 * class name, and both return false when its intent has the jump_from_wai extra set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;

import java.util.HashSet;
import java.util.Set;

/**
 * 根据包名寻找相应的 Activity
 */
public final class StatsActivityFilter implements ActivityFilter {
    /**
     * Stays null if no activity has the main flag and no launch intent resolves; shouldFilterMain
     * then always returns false.
     */
    private String mainActivity;
    /**
     * Holds activity class names from the package info, compared with
     * ComponentName.getClassName().
     */
    private Set<String> timerActivities = new HashSet<>();

    public StatsActivityFilter(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            for (ActivityInfo activityInfo : info.activities) {
                if (activityInfo != null && activityInfo.metaData != null) {
                    // getBoolean returns false when the key is missing, so activities without the
                    // flag are skipped.
                    if (activityInfo.metaData.getBoolean("statics_app_timer")) {
                        String clsName = activityInfo.name;
                        timerActivities.add(clsName);
                        DebugLog.logInfo(AnalyticsManager.tag, "[App时长统计,Activity过滤:" + clsName + "])");
                    }

                    // The null check keeps the first flagged activity in declaration order when
                    // several carry the flag.
                    if (mainActivity == null && activityInfo.metaData.getBoolean("statics_app_main")) {
                        mainActivity = activityInfo.name;
                    }
                }
            }

            // Example: no activity has statics_app_main, so the class of the launch intent's
            // component is used.
            if (mainActivity == null) {
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(context.getPackageName());
                if (launchIntentForPackage != null && launchIntentForPackage.getComponent() != null) {
                    mainActivity = launchIntentForPackage.getComponent().getClassName();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the set stays empty and mainActivity stays null, so
            // both checks return false.
            e.printStackTrace();
        }
    }

    /**
     * A missing extra counts as false.
     */
    private static final boolean isJumpFromWai(Intent intent) {
        if (intent != null) {
            return intent.getBooleanExtra("jump_from_wai", false);
        }
        return false;
    }

    private static final boolean isActivityJumpFromWai(Activity activity) {
        if(activity != null) {
            Intent intent = activity.getIntent();
            return isJumpFromWai(intent);
        }
        return false;
    }

    @Override
    public final boolean shouldFilterTimer(Activity activity) {
        return activity != null
                && timerActivities.contains(activity.getComponentName().getClassName())
                && !isActivityJumpFromWai(activity);
    }

    @Override
    public final boolean shouldFilterMain(Activity activity) {
        // isEmpty also covers null, so a filter with no resolved main activity matches nothing.
        return !TextUtils.isEmpty(mainActivity)
                && activity != null
                && mainActivity.equals(activity.getComponentName().getClassName())
                && !isActivityJumpFromWai(activity);
    }
}
