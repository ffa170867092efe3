/*
 * Rating dialog driven by star selection. initContent finds the views and makes this dialog the
 * star layout's callback. onAttachedToWindow starts a looping bounce on a guide hand, which
 * setupImmersionBar hides and cancels on the first star change or on detach. Position 5 submits,
 * hides the button row and posts a LogTask after one second; other positions show the close button
 * and the button row.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.widget.StarViewLayout;

import org.greenrobot.eventbus.EventBus;

import faceapp.aging.ai.face.scanner.R;

public final class RateDialog extends com.module.horoscope.dialog.ConfirmDialog implements com.module.horoscope.widget.PageChangeListener {
    private final String place;
    private final String marketName = "gp";
    private StarViewLayout mStarLayout;
    private RateDataManager rateDataManager;
    private ImageView mCloseView;
    private AppCompatImageView mHandView;
    private TextView titleView;
    private View mBottomBtnLayout;
    private TextView mContractBtn;
    private TextView mRateBtn;
    private ObjectAnimator handAnimator;
    private final String confirmLabel = "ok";

    public RateDialog(Activity activity, String place) {
        super(activity, R.layout.d3);
        this.place = place;
    }

    @Override
    protected void initContent() {
        super.initContent();
        this.rateDataManager = RateDataManager.getInstance();
        if (this.rateDataManager.getRateState() == 1) {
            this.rateDataManager.markRated();
        }

        this.titleView = (TextView) this.findViewById(R.id.dialog_rate_title);
        this.mStarLayout = (StarViewLayout) this.findViewById(R.id.dialog_rate_start_layout);
        this.mStarLayout.setCallback(this);
        this.mCloseView = (ImageView) this.findViewById(R.id.dialog_rate_close);
        this.mBottomBtnLayout = this.findViewById(R.id.dialog_btn_layout);
        this.mContractBtn = (TextView) this.findViewById(R.id.dialog_contract_btn);
        this.mRateBtn = (TextView) this.findViewById(R.id.dialog_rate_btn);
        this.mHandView = (AppCompatImageView) this.findViewById(R.id.dialog_rate_guide_hand);
        this.mContractBtn.setOnClickListener(new ContractClickListener(this));
        this.mCloseView.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public final void onPageSelected(int position) {
        this.setupImmersionBar();
        if (position == 5) {
            // Five stars: submit, hide the buttons and continue after a short delay
            this.submitRating();
            // 8 is View.GONE; the LogTask gets the dialog and the selected position.
            this.mBottomBtnLayout.setVisibility(8);
            (new Handler()).postDelayed(new LogTask(this, position), 1000L);
        } else {
            this.mCloseView.setVisibility(View.VISIBLE);
            this.mRateBtn.setVisibility(8);
            this.mBottomBtnLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mHandView.setVisibility(View.VISIBLE);
        Context context = this.getContext();
        // The hand bobs between 20dp and 10dp above its resting place and back, with both offsets
        // read in pixels from dimension resources.
        float offset = context.getResources().getDimension(R.dimen.dp_20);
        context = this.getContext();
        float smallerOffset = context.getResources().getDimension(R.dimen.dp_10);

        this.handAnimator = ObjectAnimator.ofFloat(this.mHandView, "translationY", -offset, -smallerOffset, -offset);
        ObjectAnimator animator = this.handAnimator;
        if (animator != null) {
            // -1 is ValueAnimator.INFINITE, so the bounce loops at one second per cycle until
            // setupImmersionBar cancels it.
            animator.setRepeatCount(-1);
        }

        animator = this.handAnimator;
        if (animator != null) {
            animator.setDuration(1000L);
        }

        animator = this.handAnimator;
        if (animator != null) {
            animator.start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same hide-and-cancel step as a star change, so the loop does not outlive the window.
        this.setupImmersionBar();
    }

    private final void setupImmersionBar() {
        // isShown() needs the view and its ancestors visible, so once the hand is gone later calls
        // do nothing.
        if (this.mHandView.isShown()) {
            this.mHandView.setVisibility(View.GONE);
            ObjectAnimator animator = this.handAnimator;
            if (animator != null) {
                animator.cancel();
            }

        }
    }

    private void submitRating() {
        // Only when getStatus() returns 0 does it set the VIP flag and post a SbuResultEvent
        // carrying the place and -1 on the default EventBus.
        if (this.rateDataManager.getStatus() == 0) {
            UserSettings.getInstance().setVip(true);
            EventBus.getDefault().post(new com.module.horoscope.SbuResultEvent(place, -1));
        }
    }

    /**
     * Dismisses first, then records the rating through markRated.
     */
    public static final void onDismiss(RateDialog dialog) {
        dialog.dismiss();
        dialog.rateDataManager.markRated();
    }

    /**
     * Opens a market details URI built from the activity's package name. It posts GPRatingView's
     * delayed step only when the mobility switch equals 1, then marks the review as succeeded.
     */
    public static final void onCloseClicked(RateDialog dialog) {
        com.module.horoscope.util.AppUtils.openUrl(dialog.activity, "market://details?id=" + dialog.activity.getPackageName());

        LogicalAbBean bean = LogicalAbBean.getInstance();
        if (bean.getMobilitySwitch() == 1) {
            com.module.horoscope.rate.GPRatingView.postDelayedIfAlive(dialog.activity);
        }

        com.module.horoscope.rate.GpReviewState.getInstance().markReviewsSucceeded();
    }

    /**
     * These static helpers take the dialog as an argument and expose its private fields and
     * submitRating to code outside the class.
     */
    public static final StarViewLayout getStarLayout(RateDialog dialog) {
        return dialog.mStarLayout;
    }

    public static final String getPlace(RateDialog dialog) {
        return dialog.place;
    }

    public static final RateDataManager getRateDataManager(RateDialog dialog) {
        return dialog.rateDataManager;
    }

    public static final void onSubmit(RateDialog dialog) {
        dialog.submitRating();
    }
}
