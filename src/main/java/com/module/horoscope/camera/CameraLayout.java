/*
 * Abstract camera screen built on a FrameLayout. It holds a CameraView, an animation overlay and a
 * mask overlay. Subclasses supply the layout type, an optional mask preview view and the bar
 * icons. onFinishInflate finds the child views and attaches the capture listener. The caller then
 * sets activity and operateLayout and calls initLayout, which builds the permission helper and the
 * CameraController. OperateLayout sends shutter and action presses back through onTakePicture and
 * onOperate. The permission callbacks reach the static helpers below, which open the camera or
 * show the permission warning.
 */
package com.module.horoscope.camera;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.dialog.ConfirmDialog;
import com.otaliastudios.cameraview.CameraView;

import faceapp.aging.ai.face.scanner.R;

import unnamed.Holder;
import unnamed.LayoutCallback;
import unnamed.Releasable;
import unnamed.Supplier;

public abstract class CameraLayout extends FrameLayout implements PalmScanOperateListener
{
    /**
     * Package-private, so the capture and permission callbacks in this package can reach the view
     * and the listener directly.
     */
    CameraView cameraView;
    CameraLayoutListener cameraLayoutListener;
    OperateLayout operateLayout;

    /**
     * Must be set before initLayout and before any permission dialog, because both Holder and
     * ConfirmDialog are built with it.
     */
    public AppCompatActivity activity;
    private FrameLayout animContentLayout;
    private FrameLayout maskContentLayout;
    private AppCompatImageView previewImage;

    private Holder permissionHelper;
    private CameraController cameraController;

    /**
     * LEFT shows the overlays as drawn; RIGHT mirrors both overlays horizontally with scaleX -1.
     */
    private Side handOrientation = Side.LEFT;
    /**
     * Blocks album, hand-flip and camera-control actions when false, but not the shutter in
     * onTakePicture.
     */
    private boolean canDoOperate = true;

    public void setCanDoOperate(boolean canDoOperate)
    {
        this.canDoOperate = canDoOperate;
    }

    public Side getHandOrientation()
    {
        return handOrientation;
    }

    public void setOnCameraLayoutListener(CameraLayoutListener cameraLayoutListener)
    {
        this.cameraLayoutListener = cameraLayoutListener;
    }

    public AppCompatImageView getPreviewIv()
    {
        return previewImage;
    }

    public CameraLayout(@NonNull Context context)
    {
        this(context, null);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attr)
    {
        this(context, attr, 0);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes)
    {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    public final CameraLayout setOperateLayout(OperateLayout operateLayout)
    {
        this.operateLayout = operateLayout;
        return this;
    }

    /**
     * Camera and both storage permissions are requested together as one set.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    public abstract int getLayoutType();

    public abstract View getPreviewView();


    public abstract com.amazon.utils.R getTopBar();

    public abstract com.amazon.utils.R getBottomBar();

    /**
     * Field initialisers run during construction, so these callbacks are bound to this layout
     * before initLayout passes them to Holder.
     */
    private Releasable permissionCallback = new CameraLayoutCallback(this);

    private LayoutCallback permissionListener = new LayoutDelegateAlt(this);

    /**
     * Needs activity and operateLayout set and inflation finished; otherwise the overlay, helper
     * or operate calls fail with a NullPointerException.
     */
    public final void initLayout()
    {
        permissionHelper = new Holder(activity, CAMERA_PERMISSIONS, permissionCallback, permissionListener);
        // getPreviewView is called twice and the second result is the one added. The mask layout
        // is made visible only when a view is supplied.
        if (getPreviewView() != null)
        {
            View previewView = getPreviewView();
            maskContentLayout.addView(previewView);
            maskContentLayout.setVisibility(VISIBLE);
        }

        if (cameraLayoutListener != null)
        {
            animContentLayout.getChildAt(0);
        }

        if (cameraLayoutListener != null)
        {
            // getChildAt returns null when no preview view was added, so the listener can receive
            // null.
            cameraLayoutListener.onMaskViewReady(maskContentLayout.getChildAt(0));
        }

        // The controller wraps the same CameraView that onPermissionResult opens, and it is set up
        // with the subclass's layout type.
        cameraController = new CameraController(cameraView).setupCamera(getLayoutType());
        operateLayout.setIcons(getBottomBar(), getTopBar());
        // After this call, shutter and action presses on the operate layout arrive in
        // onTakePicture and onOperate.
        operateLayout.setOnPalmScanOperateListener(this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        cameraView = (CameraView) findViewById(R.id.camera_view);
        previewImage = (AppCompatImageView) findViewById(R.id.preview_iv);
        animContentLayout = (FrameLayout) findViewById(R.id.anim_content_layout);
        maskContentLayout = (FrameLayout) findViewById(R.id.mask_content_layout);
        cameraView.addCameraListener(new CameraCaptureListener(this));
    }

    public final void requestPermissions()
    {
        // Uses the helper created in initLayout, so initLayout must run first.
        permissionHelper.requestPermissions();
    }

    public final void closeCamera()
    {
        cameraController.close();
    }

    public final void stopCamera()
    {
        cameraController.destroy();
    }

    @Override
    public final void onTakePicture()
    {
        // While the permission warning is showing, the shutter asks for permission again instead
        // of taking a picture.
        if (operateLayout.isPermissionWarningShown())
        {
            permissionHelper.retryRequest();
            return;
        }

        if (cameraLayoutListener != null)
        {
            // The listener hears the click before capture starts; the bitmap arrives later through
            // PictureCallback as onPictureTaken.
            cameraLayoutListener.onShutterClick();
        }
        cameraController.takePicture();
    }

    @Override
    public final void onOperate(int action)
    {
        // action values are enum ordinals shifted by one
        switch (ActionSwitchMap.VALUES[action - 1])
        {
            case 1:
            {
                if (!canDoOperate)
                {
                    return;
                }
                if (cameraLayoutListener != null)
                {
                    cameraLayoutListener.onAlbumClick();
                }
                break;
            }

            case 2:
            {
                if (!canDoOperate)
                {
                    return;
                }
                // Both overlays flip together, so the mask stays lined up with the animation, and
                // the listener is told afterwards.
                if (handOrientation == Side.LEFT)
                {
                    handOrientation = Side.RIGHT;
                    animContentLayout.setScaleX(-1f);
                    maskContentLayout.setScaleX(-1f);
                } else
                {
                    handOrientation = Side.LEFT;
                    animContentLayout.setScaleX(1f);
                    maskContentLayout.setScaleX(1f);
                }
                if (cameraLayoutListener != null)
                {
                    cameraLayoutListener.onOrientationChanged();
                }
                break;
            }

            default:
            {
                if (!canDoOperate)
                {
                    return;
                }
                // The controller gets the raw action. Facing and flash are read back from the
                // CameraView afterwards, so the listener receives the resulting state.
                cameraController.performAction(action);
                if (cameraLayoutListener != null && ActionConstants.FACING == action)
                {
                    cameraLayoutListener.onFacingChanged(cameraView.getFacing());
                }
                if (cameraLayoutListener != null && ActionConstants.FLASH == action)
                {
                    cameraLayoutListener.onFlashChanged(cameraView.getFlash());
                }
                break;
            }
        }
    }


    /**
     * Any value other than RIGHT, including null, selects LEFT. Unlike the toggle in onOperate,
     * this does not notify the listener.
     */
    public void setHandOrientation(Side handOrientation)
    {
        if (handOrientation == Side.RIGHT)
        {
            this.handOrientation = Side.RIGHT;
            animContentLayout.setScaleX(-1f);
            maskContentLayout.setScaleX(-1f);
        } else
        {
            this.handOrientation = Side.LEFT;
            animContentLayout.setScaleX(1f);
            maskContentLayout.setScaleX(1f);
        }
    }

    /**
     * The dialog cannot be dismissed by touch or by back, so the user must choose a button. The
     * request supplier and the layout are handed to PermissionDialogListener.
     */
    static void showPermissionDialog(CameraLayout layout, Supplier<kotlin.Unit> request)
    {
        new ConfirmDialog(layout.activity).setCallback(new PermissionDialogListener(layout, request)).setTitleResource(R.string.lj)
                .setMessageResource(R.string.bg).setPositiveResource(R.string.ek).setNegativeResource(R.string.bh)
                .setDismissible(false).setBackCallbackEnabled(false).show();
    }

    /**
     * On a grant it notifies the listener, opens the camera if needed and shows the operate
     * buttons. On a denial it shows the warning, which makes the next shutter press retry the
     * request.
     */
    static void onPermissionResult(CameraLayout layout, boolean granted)
    {
        if (granted)
        {
            if (layout.cameraLayoutListener != null)
            {
                layout.cameraLayoutListener.onPermissionGranted();
            }
            // The isOpened check keeps an already running camera from being opened again.
            if (!layout.cameraView.isOpened())
            {
                layout.cameraView.open();
            }
            layout.operateLayout.hideScanningText();
            layout.operateLayout.showOperateButtons();
            com.amazon.utils.DebugLog.logDebug("\u62cd\u7167", "onResume  \u6709\u6743\u9650\u4e0b cameraView.open");
            return;
        }
        layout.operateLayout.showPermissionWarning();
        layout.operateLayout.showScanningText();
    }
}
