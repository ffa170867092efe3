/*
 * Shows a freshly captured photo for the user to rotate and confirm, then crops it to the face
 * mask and passes the result on. The ResPair router arrives through ARG_ROUTER, and its concrete
 * type picks the sourceTag that labels the analytics events; the photo is read from
 * SharedObjectStore under KEY_BITMAP, where FaceCameraDelegate left it. On confirm, the photo view
 * is drawn into a screen-sized bitmap, and the mask's outer bounds are cut out and rotated by the
 * view's rotation. The result then goes to the FIRST or SECOND slot of FaceBitmapContainer
 * followed by an EventBus post, or to startBlur. Back and finish both go to router.onStop.
 */
package com.module.horoscope.camera.base;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.amazon.utils.AppSignatureHelper;
import com.amazon.utils.DebugLog;
import com.amazon.utils.ScreenUtils;
import com.module.horoscope.camera.base.view.BaseFaceMaskView;
import com.module.horoscope.camera.base.view.ClipPhotoView;
import com.module.horoscope.main.beautypk.BeautyPkTabItem;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.facesimilarity.FaceSimilarityPageConfig;
import com.module.horoscope.util.SharedObjectStore;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import unnamed.CharmCheckModule;
import unnamed.FaceScanDelegate;
import unnamed.GenderSwitchModule;
import unnamed.SessionEvent;
import unnamed.ResPair;
import unnamed.PastLifeDelegate;
import unnamed.SmileModule;
import unnamed.StepOrder;
import unnamed.StorageProvider;

public class PreviewDelegate extends CoreDelegate implements View.OnClickListener, Finishable {

    private ClipPhotoView photoView;
    private BaseFaceMaskView maskView;
    private ToolbarLayout toolbar;
    private AppCompatImageView rotateView;
    private AppCompatImageView confirmView;

    private ResPair router;

    /**
     * Stays empty when arguments are missing or the router matches none of the listed types.
     */
    private String sourceTag = "";
    private SessionEvent eventTracker = null;

    public static PreviewDelegate newInstance(ResPair h) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_ROUTER", h);
        PreviewDelegate delegate = new PreviewDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.os.Bundle bundle = getArguments();
        if (bundle != null) {
            router = (ResPair) bundle.getSerializable("ARG_ROUTER");
            // The types are checked in order and the first match wins, so a router implementing
            // several of them gets the earliest tag.
            if (router instanceof FaceScanDelegate) {
                sourceTag = "face";
            } else if (router instanceof GenderSwitchModule) {
                sourceTag = "gender";
            } else if (router instanceof CharmCheckModule) {
                sourceTag = "beauty";
            } else if (router instanceof SmileModule) {
                sourceTag = "smile";
            } else if (router instanceof BeautyPkTabItem) {
                sourceTag = "pk";
            } else if (router instanceof FaceSimilarityPageConfig) {
                sourceTag = "face match";
            } else if (router instanceof PastLifeDelegate) {
                sourceTag = "past_life";
            }
        }
        // The tag is attached only once, when the timer is created, so sourceTag must be settled
        // before this point.
        if (eventTracker == null) {
            eventTracker = EventAgent.startPageTimer("change_long");
            eventTracker.put("eb_key2", sourceTag);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bv;
    }

    @Override
    public final void initViews(View rootView) {
        photoView = rootView.findViewById(R.id.preview_photo_view);
        maskView = rootView.findViewById(R.id.preview_mask_view);
        toolbar = rootView.findViewById(R.id.preview_toolbar_layout);
        confirmView = rootView.findViewById(R.id.preview_confirm_iv);
        rotateView = rootView.findViewById(R.id.preview_rotate_iv);

        toolbar.setArrowTintColor(android.R.color.white);
        toolbar.setTitleColor(android.R.color.white);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        toolbar.setTitle(router.getSecondaryResId());
        toolbar.setOnBackClickListener(this);
        rotateView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // An alpha of 0xB2 (178 of 255) is about 70 percent opaque black.
        maskView.setMaskColor(Color.parseColor("#B2000000"));

        // Depends on FaceCameraDelegate having stored the bitmap under this key before starting
        // this screen.
        android.graphics.Bitmap bitmap = (Bitmap) SharedObjectStore.getInstance().take("KEY_BITMAP");
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_confirm_iv:

                EventAgent.trackChangeConfirmClick(sourceTag);

                // 区域顺序: 宽, 高, x, y
                int[] region = maskView.getOuterBounds(ResPair.getDefaultResId());
                DebugLog.logError("oval", "-->" + Arrays.toString(region));
                // RGB_565 uses 2 bytes per pixel and has no alpha; on a 1080x1920 screen this
                // buffer takes 1080*1920*2 = 4,147,200 bytes.
                Bitmap screenBitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.RGB_565);
                // View.draw renders the content without the view's own rotation property, which is
                // why the rotation is applied separately below.
                photoView.draw(new Canvas(screenBitmap));
                // createBitmap throws IllegalArgumentException if x+width or y+height exceeds the
                // screen bitmap, so the mask bounds must lie inside it; a region {600, 800, 240,
                // 560} cuts 600x800 pixels starting at (240, 560).
                final Bitmap clipBitmap = Bitmap.createBitmap(screenBitmap, region[2], region[3], region[0], region[1]);
                // Rotation grows by 90 per tap and is never wrapped, so five taps give 450, which
                // postRotate treats like 90; at 90 or 270 a 600x800 crop comes out 800x600.
                int rotation = (int) photoView.getRotation();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                final Bitmap rotateBitmap = Bitmap.createBitmap(clipBitmap, 0, 0, clipBitmap.getWidth(), clipBitmap.getHeight(), matrix, true);

                // A StorageProvider router stores the crop in the slot chosen by its step; any
                // other step value stores nothing but still calls onDestroy and posts the event.
                if (router instanceof StorageProvider) {
                    StorageProvider app = (StorageProvider) router;
                    if (app.getStorage() == StepOrder.FIRST) {
                        FaceBitmapContainer.getInstance().setFaceBitmap(rotateBitmap);
                    } else if (app.getStorage() == StepOrder.SECOND) {
                        FaceBitmapContainer.getInstance().setMaskBitmap(rotateBitmap);
                    }

                    router.onDestroy(this);
                    EventBus.getDefault().post(new AppSignatureHelper());
                } else {
                    FaceBitmapContainer.getInstance().startBlur(rotateBitmap);
                    router.onDestroy(this);
                }
                break;
            case R.id.preview_rotate_iv:
                // Only the view turns here; the pixels are rotated at confirm time from this
                // value.
                photoView.setRotation(photoView.getRotation() + 90);
                break;
            default:

                break;
        }
    }

    @Override
    public final void onFinish() {
        router.onStop(this);
    }

    @Override
    public final boolean onBackPressed() {
        router.onStop(this);
        // Returning true reports the back press as handled, leaving navigation to the router.
        return true;
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // The show event is logged on every change to visible, not just the first.
        EventAgent.trackChangeShow(sourceTag);
        eventTracker.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        eventTracker.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same rule as in FaceCameraDelegate: a timer is ended only if it accumulated time.
        if (eventTracker.getElapsedTime() != 0L) {
            eventTracker.end();
        }
    }
}
