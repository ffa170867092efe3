/*
 * Camera screen view that combines a CameraView, two overlay layouts and an OperateLayout of
 * buttons. After inflation it finds its children and registers a capture listener. The host then
 * sets activity and the OperateLayout, calls initLayout, and calls requestPermissions. The result,
 * handled by PermissionCallback, either opens the camera and shows the buttons or shows a warning.
 * Button presses come back through the PalmScanOperateListener methods, which drive
 * CameraController and report to the optional CameraLayoutListener that the helper callbacks also
 * read.
 */
package com.module.horoscope.camera;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.utils.R;
import com.otaliastudios.cameraview.CameraView;

import unnamed.Holder;
import unnamed.LayoutCallback;
import unnamed.Releasable;

public class CameraLayoutV1 extends ConstraintLayout implements PalmScanOperateListener {
    /**
     * Must be set before initLayout, because the permission Holder and the rationale dialog are
     * built from it.
     */
    public AppCompatActivity activity;

    private CameraController cameraController;
    private LayoutCallback layoutCallback;
    /**
     * Camera and storage permissions requested together by the Holder.
     */
    private static final String[] requiredPermissions =
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Holder permissionRequester;
    private Releasable permissionCallback;

    /**
     * Package-visible so the helper callbacks can report to it. It is cleared on detach, so every
     * use checks for null.
     */
    CameraLayoutListener cameraLayoutListener;

    OperateLayout operateLayout;
    private AppCompatImageView previewIv;

    private FrameLayout maskContentLayout;
    private FrameLayout animContentLayout;
    /**
     * LEFT keeps the overlays at normal scale; RIGHT mirrors the anim and mask layouts with scaleX
     * -1.
     */
    private Side handOrientation = Side.LEFT;

    CameraView cameraView;

    public void setOnCameraLayoutListener(CameraLayoutListener listener) {
        cameraLayoutListener = listener;
    }

    public CameraLayoutV1(@NonNull Context context) {
        this(context, null);
    }

    public CameraLayoutV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLayoutV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.permissionCallback = new PermissionCallback(this);
        this.layoutCallback = new CameraLayoutDelegate(this);
    }

    /**
     * When false, the ALBUM, FACING, FLASH and ORIENTATION presses are ignored; the shutter still
     * works.
     */
    private boolean canDoOperate = true;
    public void setCanDoOperate(boolean canDo) {this.canDoOperate = canDo;}

    public final CameraLayoutV1 setOperateLayout(OperateLayout layout) {
        this.operateLayout = layout;
        return this;
    }

    /**
     * Requires activity and operateLayout to be set and inflation to be finished. operateResources
     * and animFrameResources go to OperateLayout.setIcons, for the left and right buttons
     * respectively.
     */
    public final void initLayout(@NonNull R operateResources, @NonNull R animFrameResources, int facingConstants, @Nullable View maskView) {
        permissionRequester = new Holder(this.activity, requiredPermissions, permissionCallback, layoutCallback);

        // A null maskView leaves the mask layout as it was; otherwise the view is added and the
        // layout is made visible.
        if (maskView != null) {
            maskContentLayout.addView(maskView);
            maskContentLayout.setVisibility(VISIBLE);
        }

        if (cameraLayoutListener != null) {
            View child0 = animContentLayout.getChildAt(0);
        }

        // Reports the mask layout's first child, which is null if no mask view has been added.
        if (cameraLayoutListener != null) {
            cameraLayoutListener.onMaskViewReady(maskContentLayout.getChildAt(0));
        }

        // The camera is configured here but not opened; PermissionCallback opens it once
        // permissions are granted.
        cameraController = new CameraController(cameraView).setupCamera(facingConstants);

        operateLayout.setIcons(operateResources, animFrameResources);
        // From here on, taps on the operate buttons arrive in onTakePicture and onOperate.
        operateLayout.setOnPalmScanOperateListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must all exist in the inflated layout, or the fields stay null and later calls
        // fail.
        cameraView = findViewById(faceapp.aging.ai.face.scanner.R.id.camera_view);
        previewIv = findViewById(faceapp.aging.ai.face.scanner.R.id.preview_iv);
        animContentLayout = findViewById(faceapp.aging.ai.face.scanner.R.id.anim_content_layout);
        maskContentLayout = findViewById(faceapp.aging.ai.face.scanner.R.id.mask_content_layout);

        // Registered as soon as the CameraView is found, independent of initLayout.
        cameraView.addCameraListener(new CameraCaptureListenerV1(this));
    }

    /**
     * Valid only after initLayout, which creates permissionRequester.
     */
    public final void requestPermissions() {
        permissionRequester.requestPermissions();
    }

    public final void closeCamera() {
        cameraController.close();
    }

    public final void destroyCamera() {
        cameraController.destroy();
    }

    @Override
    public final void onTakePicture() {
        // While the permission warning is showing, the shutter retries the permission request
        // instead of capturing.
        if (operateLayout.isPermissionWarningShown()) {
            permissionRequester.retryRequest();
            return;
        }

        // The click is reported even when takePicture then skips the capture because of video mode
        // or a capture already running.
        if (cameraLayoutListener != null) {
            cameraLayoutListener.onShutterClick();
        }
        cameraController.takePicture();
    }

    @Override
    public final void onOperate(int operate) {
        // operate is the action code that setIcons gave the pressed side button; codes outside
        // ActionConstants match no case and do nothing.
        switch (operate) {
            case ActionConstants.ALBUM:
                if (!canDoOperate) return;

                if (cameraLayoutListener != null) {
                    cameraLayoutListener.onAlbumClick();
                }
                break;

            case ActionConstants.FACING:
                if (!canDoOperate) return;

                cameraController.performAction(operate);
                if (cameraLayoutListener != null) {
                    // The facing is read back from the view, so it is unchanged if the controller
                    // skipped the toggle during a capture.
                    cameraLayoutListener.onFacingChanged(cameraView.getFacing());
                }
                break;

            case ActionConstants.FLASH:
                if (!canDoOperate) return;

                cameraController.performAction(operate);
                if (cameraLayoutListener != null) {
                    // The flash is read back from the view and stays unchanged if it was neither
                    // OFF nor TORCH.
                    cameraLayoutListener.onFlashChanged(cameraView.getFlash());
                }
                break;

            // Only the two overlay layouts are mirrored; the camera preview itself is not flipped.
            case ActionConstants.ORIENTATION:

                if (!canDoOperate) return;

                // Mirror the overlay layouts horizontally when switching hands
                if (handOrientation == Side.LEFT) {
                    handOrientation = Side.RIGHT;
                    animContentLayout.setScaleX(-1);
                    maskContentLayout.setScaleX(-1);
                } else {
                    handOrientation = Side.LEFT;
                    animContentLayout.setScaleX(1);
                    maskContentLayout.setScaleX(1);
                }
                if (cameraLayoutListener != null) {
                    cameraLayoutListener.onOrientationChanged();
                }
                break;
        }
    }

    /**
     * Sets the side directly without notifying the listener. Any value other than RIGHT, including
     * null, selects LEFT. It needs onFinishInflate to have found the overlay layouts.
     */
    public void setHandOrientation(Side side) {
        if (side == Side.RIGHT) {
            handOrientation = Side.RIGHT;
            animContentLayout.setScaleX(-1);
            maskContentLayout.setScaleX(-1);
        } else {
            handOrientation = Side.LEFT;
            animContentLayout.setScaleX(1);
            maskContentLayout.setScaleX(1);
        }
    }

    public Side getHandOrientation() {
        return handOrientation;
    }

    public AppCompatImageView getPreviewIv() {
        return previewIv;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach stops the helper callbacks from reporting to a host
        // after the view leaves the window.
        cameraLayoutListener = null;
    }
}
