/*
 * Bottom control bar of the camera screen: a shutter, two side buttons, a circle animation and
 * permission warning views. Clicks that AppUtils reports as rapid are dropped, and the rest go to
 * a single PalmScanOperateListener. The shutter sends onTakePicture, and each side button sends
 * onOperate with the action code assigned by setIcons. PermissionCallback switches the bar between
 * a button state and a warning state, and CameraLayoutV1 reads that state back through
 * isPermissionWarningShown.
 */
package com.module.horoscope.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

public class OperateLayout extends ConstraintLayout implements View.OnClickListener {

    private AppCompatImageView leftView;
    private AppCompatImageView rightView;
    private AppCompatImageView takeView;
    private LottieAnimationView circleAnimView;
    private AppCompatImageView permissionWarningView;
    private AppCompatTextView scanningText;
    private AppCompatTextView permissionWarnText;

    /**
     * Action codes sent by the left and right buttons, taken from the minor values in setIcons.
     * Both stay 0 until setIcons runs, and 0 matches no ActionConstants code, so an early tap does
     * nothing.
     */
    private int leftImageRes;
    private int rightImageRes;

    public void setOnPalmScanOperateListener(PalmScanOperateListener listener) {
        this.listener = listener;
    }

    private PalmScanOperateListener listener;

    public OperateLayout(@NonNull Context context) {
        this(context, null);
    }

    public OperateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftView = findViewById(R.id.operate_left_iv);
        circleAnimView = findViewById(R.id.operate_circle_anim_view);
        takeView = findViewById(R.id.operate_take_iv);
        permissionWarningView = findViewById(R.id.operate_permissions_warning);
        rightView = findViewById(R.id.operate_right_iv);
        scanningText = findViewById(R.id.operate_scanning_tv);
        permissionWarnText = findViewById(R.id.permission_warn_tv);

        // Only the shutter and the two side buttons get click handling; the warning icon has none.
        takeView.setOnClickListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * The major values supply each side button's drawable and the minor values the action code it
     * sends. For example, a right value whose minor is ActionConstants.FLASH (2) makes
     * right-button taps toggle the flash.
     */
    public final void setIcons(@NonNull com.amazon.utils.R left, @NonNull com.amazon.utils.R right) {
        leftView.setImageResource(left.getMajor());
        rightView.setImageResource(right.getMajor());

        leftImageRes = left.getMinor();
        rightImageRes = right.getMinor();
    }

    public final void startAnimation() {
        // The animation view may be missing from the layout, so both animation methods do nothing
        // without it.
        if (circleAnimView == null) {
            return;
        }
        circleAnimView.playAnimation();
    }

    public final void stopAnimation() {
        if (circleAnimView == null) {
            return;
        }
        circleAnimView.cancelAnimation();
    }

    /**
     * CameraLayoutV1 treats this visibility as its record that permissions were denied.
     */
    public final boolean isPermissionWarningShown() {
        return permissionWarningView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        // Each branch returns early when AppUtils.isRapidClick is true, and sends nothing when no
        // listener is set.
        switch (view.getId()) {
            case R.id.operate_take_iv: {
                if (AppUtils.isRapidClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onTakePicture();
                }
            }
            break;
            case R.id.operate_left_iv: {
                if (AppUtils.isRapidClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onOperate(leftImageRes);
                }
            }
            break;
            case R.id.operate_right_iv: {
                if (AppUtils.isRapidClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onOperate(rightImageRes);
                }
            }
            break;
        }
    }

    /**
     * Button state, used after permissions are granted: the side buttons return and the warning
     * icon is removed.
     */
    public final void showOperateButtons() {
        permissionWarningView.setVisibility(GONE);
        leftView.setVisibility(VISIBLE);
        rightView.setVisibility(VISIBLE);
    }

    /**
     * Warning state: the side buttons are hidden but the shutter stays, so a tap on it retries the
     * permission request.
     */
    public final void showPermissionWarning() {
        permissionWarningView.setVisibility(VISIBLE);
        leftView.setVisibility(GONE);
        rightView.setVisibility(GONE);
    }

    /**
     * Shows the permission warning text; neither this method nor hideScanningText touches
     * scanningText.
     */
    public final void showScanningText() {
        permissionWarnText.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the text's space in the layout, so hiding it does not shift the other views.
     */
    public final void hideScanningText() {
        permissionWarnText.setVisibility(INVISIBLE);
    }
}
