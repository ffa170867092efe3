/*
 * Static entry points for the rating flow around one shared RateHandler. requestRate runs
 * RateHandler.checkRate and returns false whatever that yields. sendFeedbackEmail opens an email
 * chooser for the contact branch of RateDialog.
 */
package com.module.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.amazon.utils.DeviceIds;
import com.amazon.utils.DebugLog;
import com.amazon.utils.PackageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RateHelper {
    /**
     * Created once when the class loads; RateDialog.dismiss resets this same instance through
     * getHandler.
     */
    private static RateHandler handler = new RateHandler();
    /**
     * Computed once during class initialization from the property reference singleton.
     */
    private static final int kindHash = JavaClassFunction.INSTANCE.hashCode();

    public static final RateHandler getHandler() {
        return handler;
    }

    public static final int getKindHash() {
        return kindHash;
    }

    public static final boolean requestRate(Activity activity, String rateFrom) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(rateFrom, "rateFrom");

        RateHandler.checkRate(activity, rateFrom);
        return false;
    }

    public static final void sendFeedbackEmail(Context context, String email) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(email, "email");

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
            // The subject is Feedback_ followed by the label and version with no separator, then
            // the model and device id after underscores. Label App, version 1.2 and model M1 give
            // Feedback_App1.2_M1_ followed by the id; an empty model leaves two adjacent
            // underscores.
            StringBuilder subject = new StringBuilder("Feedback_");
            subject.append(PackageUtils.getAppLabel(context, context.getPackageName()))
                    .append(PackageUtils.getVersionName(context, context.getPackageName()))
                    .append("_").append(TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL)
                    .append("_").append(DeviceIds.getEmptyId());
            intent.putExtra("android.intent.extra.SUBJECT", subject.toString());
            intent.putExtra("android.intent.extra.TEXT", "");

            // The chooser lets the user pick a mail app. Any failure, such as no activity able to
            // handle the intent, is caught and only logged at debug level, so callers never see an
            // exception.
            context.startActivity(Intent.createChooser(intent, (CharSequence) "Select email application."));
            return;
        } catch (Throwable e) {
            DebugLog.logDebug("GpRate", e.toString());
        }
    }
}
