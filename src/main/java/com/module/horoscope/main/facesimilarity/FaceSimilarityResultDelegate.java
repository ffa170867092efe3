/*
 * Shows the similarity result: the two face images from FaceBitmapContainer and the score as a
 * percentage inside a heart animation. initViews must run before onViewCreated and every handler,
 * because each one reads the view fields through checks that throw when a field is unset. The
 * score arrives in the arguments Bundle written by ResultDelegateFactory and is read in onCreate.
 * Share and save hide the bottom bar, capture contentView through ScreenshotSharer, and restore
 * the bar in a callback. Retry, back and destroy all leave the page, and destroy clears the shared
 * bitmaps.
 */
package com.module.horoscope.main.facesimilarity;

import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.amazon.utils.AppSignatureHelper;
import com.module.horoscope.main.CommonResultBottomLayout;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.ResultCallback;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.share.CompareType;
import com.module.horoscope.main.face.share.ScreenshotSharer;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.FaceHeartSpreadLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;

import faceapp.aging.ai.face.scanner.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Transformer;

/**
 * className:FaceSimilarityResultDelegate
 * Description:相似度
 */
public final class FaceSimilarityResultDelegate extends CoreDelegate implements ResultCallback {

    /**
     * Bottom bar whose confirm and cancel clicks come back here through ResultCallback; it is
     * hidden while a screenshot is taken.
     */
    private CommonResultBottomLayout optView;
    /**
     * Heart view that shows the score text; its animation runs only between onVisible and
     * onInvisible.
     */
    private FaceHeartSpreadLayout heartLayout;
    private ToolbarLayout toolbar;
    private ImageView shareView;
    private ImageView picOne;
    private ImageView picTwo;
    /**
     * Created in initViews with CompareType.SIMILARITY and reused for both share and save.
     */
    private ScreenshotSharer shareHelper;
    /**
     * The view captured when sharing or saving.
     */
    private View contentView;
    /**
     * Stays 0 when no arguments were set, so the page then shows "0%".
     */
    private float similarityScore;

    /**
     * create delegate of FaceSimilarityResultDelegate
     *
     * @param score similarity score
     * @return delegate
     */
    public static FaceSimilarityResultDelegate newInstance(float score) {
        return ResultDelegateFactory.newInstance(score);
    }

    /**
     * The byte argument only selects the public constructor. newInstance on the factory is static
     * and does not need this instance.
     */
    public static final ResultDelegateFactory DELEGATE_FACTORY = new ResultDelegateFactory((byte) 0);

    /**
     * Static accessors let the listener classes in this package reach private fields. Each throws
     * if initViews has not yet set the field.
     */
    public static final CommonResultBottomLayout getOptView(FaceSimilarityResultDelegate delegate) {
        CommonResultBottomLayout layout = delegate.optView;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOptView");
        }
        return layout;
    }

    public static final ScreenshotSharer getShareHelper(FaceSimilarityResultDelegate delegate) {
        ScreenshotSharer sharer = delegate.shareHelper;
        if (sharer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareHelper");
        }
        return sharer;
    }

    public static final View getContentView(FaceSimilarityResultDelegate delegate) {
        View view = delegate.contentView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentView");
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            // Bundle.getFloat returns 0.0f when the key is absent. The key must match the one
            // written by ResultDelegateFactory.
            similarityScore = mArguments.getFloat("similarity_score");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bb;
    }

    @Override
    public final void initViews(View view) {
        // toolbar
        View findViewById = view.findViewById(R.id.toolbar_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.toolbar_layout)");
        this.toolbar = (ToolbarLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.face_similarly_pic1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.face_similarly_pic1)");
        this.picOne = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.face_similarly_pic2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.face_similarly_pic2)");
        picTwo = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.face_similarly_share);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.face_similarly_share)");
        shareView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.face_similarly_love);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.face_similarly_love)");
        heartLayout = (FaceHeartSpreadLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.face_similarly_content);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.id.face_similarly_content)");
        contentView = findViewById6;
        //init
        View findViewById7 = view.findViewById(R.id.common_opt_view);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "rootView.findViewById(R.id.common_opt_view)");
        optView = (CommonResultBottomLayout) findViewById7;
        // Created after the views are found, since the share and save paths use it together with
        // contentView.
        shareHelper = new ScreenshotSharer(CompareType.SIMILARITY);
    }

    @Override
    public final void onViewCreated(Bundle bundle, View view) {
        ToolbarLayout toolbarLayout = this.toolbar;
        if (toolbarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolBar");
        }
        // The title joins two string resources with a space between them.
        toolbarLayout.setTitle(this.getResources().getString(R.string.pt) + " " + this.getResources().getString(R.string.m2));
        toolbarLayout = this.toolbar;
        if (toolbarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolBar");
        }
        // The toolbar's back button goes through onBackPressed, so it shares the hardware back
        // behaviour.
        toolbarLayout.setOnBackClickListener((Finishable) (new ResultBackClickListener(this)));
        ImageView imageView = this.picOne;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicOne");
        }
        FaceBitmapContainer container = FaceBitmapContainer.getInstance();
        Intrinsics.checkNotNullExpressionValue(container, "FaceBitmapContainer.getInstance()");
        // The first picture takes the container's face bitmap and the second its mask bitmap. The
        // container must be filled before this page is shown, and onDestroy empties it.
        imageView.setImageBitmap(container.getFaceBitmap());
        imageView = this.picTwo;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicTwo");
        }
        container = FaceBitmapContainer.getInstance();
        Intrinsics.checkNotNullExpressionValue(container, "FaceBitmapContainer.getInstance()");
        imageView.setImageBitmap(container.getMaskBitmap());
        imageView = this.shareView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareView");
        }
        imageView.setOnClickListener((View.OnClickListener) (new ShareClickListener(this)));
        CommonResultBottomLayout layout = this.optView;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOptView");
        }
        // Bottom-bar clicks arrive at onConfirm and onCancel below.
        layout.setOnBottomClickListener((ResultCallback) this);
        FaceHeartSpreadLayout spreadLayout = this.heartLayout;
        if (spreadLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHeartView");
        }
        // The cast truncates rather than rounds. For example, 87.9 shows as "87%" and is tracked
        // as 87.
        spreadLayout.setMarkTv((int) similarityScore + "%");
        EventAgent.trackResultFaceMatch((int) similarityScore);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        FaceHeartSpreadLayout spreadLayout = this.heartLayout;
        if (spreadLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHeartView");
        }
        // Starting here and stopping in onInvisible keeps the animation running only while the
        // page is visible.
        spreadLayout.startAnimations();
        EventAgent.trackResultShow("face match");
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        FaceHeartSpreadLayout spreadLayout = this.heartLayout;
        if (spreadLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHeartView");
        }
        spreadLayout.stopAnimations();
    }

    @Override
    public final void onCancel() {
        EventAgent.trackRetryButtonClick("face match");
        // Retry returns to FaceSimilarityDelegate to choose new images.
        start(FaceSimilarityDelegate.class);
    }

    @Override
    public final void onConfirm() {
        EventAgent.trackSaveClick("face match");
        CommonResultBottomLayout layout = this.optView;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOptView");
        }
        // 8 is View.GONE. The bar stays hidden while contentView is captured, and
        // ShareFileCallback makes it visible again.
        layout.setVisibility(8);
        ScreenshotSharer sharer = this.shareHelper;
        if (sharer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareHelper");
        }
        View content = this.contentView;
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentView");
        }
        // ShareFileCallback receives the saved File, or null, when the capture finishes.
        sharer.share(content, (Transformer) (new ShareFileCallback(this)));
    }

    @Override
    public final boolean onBackPressed() {
        EventAgent.showRecommendDialog((Activity) getHostActivity(), "");
        start(MainDelegate.class);
        // Returning true consumes the back press after the dialog call and the navigation to
        // MainDelegate.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared bitmaps are cleared only when this page is destroyed, so they remain
        // available while it exists.
        FaceBitmapContainer.getInstance().clear();
        EventBus.getDefault().post(new AppSignatureHelper());
    }
}
