/*
 * A star rating dialog bound to an activity. A star click updates the star selection, swaps the
 * prompt text and button, makes the dialog cancelable and keeps a star-rating event built by
 * GpReviewState. Other branches open the store page and mark the review done, send a feedback
 * email, or just dismiss. dismiss saves review state unless a review succeeded, sends the kept
 * event once and resets the shared RateHandler.
 */
package com.module.rate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.module.horoscope.util.AppUtils;
import com.module.horoscope.app.AppConfig;
import com.module.horoscope.rate.GpReviewState;

import faceapp.aging.ai.face.scanner.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.EventBuilder;

public final class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * Source of the package name for the store link and the context for the feedback email.
     */
    private Activity activity;

    /**
     * Holds the event built on the latest star click; dismiss sends it and then clears it.
     */
    private EventBuilder pendingRequest;

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (Intrinsics.areEqual((Object) v, (Object) null)) {
            if (((View) null).isSelected()) {
                StringBuilder sb = new StringBuilder();
                sb.append("market://details?id=");
                String packageName = this.activity.getPackageName();
                sb.append(packageName);
                String url = sb.toString();
                AppUtils.openUrl((Context) this.activity, url);
                ((GpReviewState) null).markReviewsSucceeded();
                GpReviewState.logGpRate();
                this.dismiss();
                return;
            }
            return;
        } else if (!Intrinsics.areEqual((Object) v, (Object) null) && !Intrinsics.areEqual((Object) v, (Object) null) && !Intrinsics.areEqual((Object) v, (Object) null) && !Intrinsics.areEqual((Object) v, (Object) null) && !Intrinsics.areEqual((Object) v, (Object) null)) {
            if (Intrinsics.areEqual((Object) v, (Object) null)) {
                this.dismiss();
                return;
            }

            // The contact branch opens a feedback email to the configured support address, logs
            // the contact and dismisses. sendFeedbackEmail catches its own failures, so dismiss
            // still runs.
            if (Intrinsics.areEqual((Object) v, (Object) null)) {
                Context context = (Context) this.activity;
                String email = AppConfig.getSupportEmail();
                Intrinsics.checkNotNullExpressionValue(email, "AppEnv.getEmail()");
                RateHelper.sendFeedbackEmail(context, email);
                GpReviewState.logContactRate();
                this.dismiss();
                return;
            }

            return;
        }

        ((View) null).setVisibility(4);
        ((ObjectAnimator) null).cancel();
        // Selects the first n star views in order and clears the rest, where n is the position of
        // the matching comparison, from one to five.
        if (Intrinsics.areEqual((Object) v, (Object) null)) {
            ((View) null).setSelected(true);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(false);
            ((View) null).setSelected(false);
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(false);
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
            ((View) null).setSelected(true);
        }

        // After a star click the dialog becomes cancelable with the back key.
        this.setCancelable(true);
        if (!Intrinsics.areEqual((Object) v, (Object) null)) {
            ((TextView) null).setText(R.string.eo);
            ((Button) null).setVisibility(View.GONE);
            ((Button) null).setSelected(true);
        } else {
            // The empty-string tag marks the button as handled, so this block runs only on the
            // first pass through the else branch.
            if (((Button) null).getTag() == null) {
                ((Button) null).setVisibility(View.VISIBLE);
                ((TextView) null).setText(R.string.em);
                ((Button) null).setSelected(false);
            }

            ((Button) null).setTag((Object) "");
        }

        // Uses the same comparison order as the selection above: the first match gives 1 to 5, and
        // no match leaves 0.
        int star = 0;
        if (Intrinsics.areEqual((Object) v, (Object) null)) {
            star = 1;
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            star = 2;
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            star = 3;
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            star = 4;
        } else if (Intrinsics.areEqual((Object) v, (Object) null)) {
            star = 5;
        }

        // Replaces any earlier event, so several star clicks before dismiss send one event, for
        // the last star.
        this.pendingRequest = GpReviewState.logStarRating(star);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (((ObjectAnimator) null).isRunning()) {
            ((ObjectAnimator) null).cancel();
        }

        // The store branch marks success before calling dismiss, so that path is the one that
        // skips this save.
        if (!GpReviewState.isReviewsSucceeded()) {
            GpReviewState.save();
        }

        EventBuilder request = this.pendingRequest;
        if (request != null) {
            request.send();
        }

        // Clearing the field keeps a second dismiss from sending the same event again.
        this.pendingRequest = (EventBuilder) null;
        // Resets the shared handler held by RateHelper, clearing its enabled flag.
        RateHelper.getHandler().reset();
    }

    protected RateDialog() {
        super((Context) null);
    }
}
