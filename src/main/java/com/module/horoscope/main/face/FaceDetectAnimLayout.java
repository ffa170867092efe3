/*
 * Runs a face-scan animation over a photo. Child views are bound in onFinishInflate, and the first
 * attach adds four text tags, an inner ring and a flash image. setContourPoints then stores seven
 * landmark point lists, which are in faceDetectView's coordinates, and starts the progress, flash
 * and ring animations. From then on each onLayout places the flash, tags and ring at offsets from
 * those points, and the start methods move the ring from landmark to landmark. showResult,
 * setErrorView and setNetworkErrorView switch between the result and error states, and the error
 * buttons pass clicks on to a FaceScanListener.
 */
package com.module.horoscope.main.face;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.amazon.utils.ScreenUtils;
import com.module.horoscope.main.face.view.FaceForm;
import com.module.horoscope.main.face.view.FaceTagLayout;
import com.module.horoscope.main.face.view.FaceTagLineView;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.FaceDetectView;
import com.module.horoscope.widget.TypeTextView;
import com.module.horoscope.widget.frame.FrameAnimationView;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.BlurOptions;
import unnamed.BlurUtil;
import unnamed.ImageManager;
import unnamed.RetryBackoff;

/**
 * Layout that plays the face detection animations.
 */
public class FaceDetectAnimLayout extends ConstraintLayout implements View.OnClickListener {

    /**
     * Fields without a modifier are package-visible, so the listener and runnable classes that
     * receive this layout can reach them.
     */
    AppCompatImageView facePicture;
    AppCompatTextView percentText;
    ProgressBar detectProgress;
    FaceDetectView faceDetectView;
    FrameAnimationView frameAnimation;
    TypeTextView typeTextView;
    FaceDetectAnimCallback animCallback;
    InnerRingLayout innerRingLayout;

    private FaceTagLayout leftEyeTag;
    private FaceTagLayout rightEyeTag;
    private FaceTagLayout mouthTag;
    private FaceTagLayout noseTag;

    /**
     * Landmark lists are kept in the coordinate space of faceDetectView; every use adds that
     * view's left and top to convert them into this layout's coordinates. All seven stay null
     * until setContourPoints runs.
     */
    private List<Point> faceContourPoints;
    private List<Point> nosePoints;
    private List<Point> lipPoints;
    private List<Point> rightBrowPoints;
    private List<Point> leftBrowPoints;
    private List<Point> rightEyePoints;
    private List<Point> jawPoints;

    /**
     * Only the 0-to-10 progress animator is kept here. The 10-to-80 one started by
     * setContourPoints is not stored and cannot be ended from outside.
     */
    private ValueAnimator progressAnimator;
    private ObjectAnimator rotationAnimator;
    private ValueAnimator faceContourAnimator;
    private ValueAnimator noseAnimator;
    private ValueAnimator rightBrowAnimator;
    private ValueAnimator rightEyeAnimator;
    private ValueAnimator jawAnimator;

    private AppCompatButton tryAgainButton;
    private AppCompatButton networkErrorButton;
    private AppCompatButton networkSettingButton;
    private AppCompatImageView errorView;
    private AppCompatTextView errorTipsText;

    private boolean detached;
    private FaceScanListener scanListener;
    private AppCompatImageView outerRingImage;
    private AppCompatImageView flashImage;

    /**
     * Target bounds for the inner ring, in this layout's coordinates, re-applied at the end of
     * every onLayout.
     */
    Rect innerRingBounds = new Rect();

    public FaceDetectAnimLayout(Context context) {
        this(context, null);
    }

    public FaceDetectAnimLayout(Context context, AttributeSet attrs) {
        // Passing -1 as the default style attribute means no theme attribute supplies a default
        // style.
        this(context, attrs, -1);
    }

    public FaceDetectAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAllAnimEndListener(FaceDetectAnimCallback listener) {
        animCallback = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Tags, ring and flash are added on the first attach only; the flash is added last so it
        // draws above the others.
        if (leftEyeTag != null) {
            return;
        }
        leftEyeTag = (FaceTagLayout) View.inflate(getContext(), R.layout.di, null);
        rightEyeTag = (FaceTagLayout) View.inflate(getContext(), R.layout.di, null);
        mouthTag = (FaceTagLayout) View.inflate(getContext(), R.layout.di, null);
        noseTag = (FaceTagLayout) View.inflate(getContext(), R.layout.di, null);
        leftEyeTag.setFaceTagContent(R.string.du);
        rightEyeTag.setFaceTagContent(R.string.dx);
        mouthTag.setFaceTagContent(R.string.dv);
        noseTag.setFaceTagContent(R.string.dw);

        leftEyeTag.setup(FaceForm.LEFT_EYE);
        rightEyeTag.setup(FaceForm.RIGHT_EYE);
        mouthTag.setup(FaceForm.MOUTH);
        noseTag.setup(FaceForm.NOSE);

        addView(leftEyeTag);
        addView(rightEyeTag);
        addView(mouthTag);
        addView(noseTag);

        innerRingLayout = (InnerRingLayout) View.inflate(getContext(), R.layout.de, null);
        addView(innerRingLayout);

        flashImage = new AppCompatImageView(getContext());
        flashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        flashImage.setAlpha(0f);
        addView(flashImage);

        ImageManager.with(getContext()).load(R.mipmap.ah).into(flashImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal constraint measurement, each child is measured again against this
        // view's own specs. This gives the tags, ring and flash, which are added in code without
        // explicit layout params, a measured size before onLayout reads it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor has no real children with these ids, so binding is skipped there.
        if (isInEditMode()) {
            return;
        }

        outerRingImage = findViewById(R.id.outer_ring);
        typeTextView = findViewById(R.id.type_text_view);
        faceDetectView = findViewById(R.id.face_detect_view);
        facePicture = findViewById(R.id.face_picture);
        percentText = findViewById(R.id.percent_text);
        frameAnimation = findViewById(R.id.face_mode_rotate_anim);
        detectProgress = findViewById(R.id.detect_progress);
        errorView = findViewById(R.id.error_view);
        errorTipsText = findViewById(R.id.error_tips_text);
        tryAgainButton = findViewById(R.id.try_again_detect);
        networkErrorButton = findViewById(R.id.network_error_btn);
        networkSettingButton = findViewById(R.id.network_setting_btn);
        tryAgainButton.setOnClickListener(this);
        networkErrorButton.setOnClickListener(this);
        networkSettingButton.setOnClickListener(this);
        // Hands this layout to the detect view so it can call back into the animation steps.
        faceDetectView.setAnimLayout(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Until setContourPoints has supplied every list, only the default constraint layout
        // applies. The flash and tags keep whatever position super.onLayout gave them.
        if (faceContourPoints == null || nosePoints == null || lipPoints == null || rightBrowPoints == null
                || leftBrowPoints == null || rightEyePoints == null || jawPoints == null)
            return;
        int parentLeft = faceDetectView.getLeft();
        int parentTop = faceDetectView.getTop();
        // The flash spans horizontally from contour point 0 to contour point 16, and vertically
        // from lip point 2 down to contour point 8. The contour list therefore needs at least 17
        // points and the lip list at least 3.
        flashImage.layout(faceContourPoints.get(0).x + parentLeft,
                lipPoints.get(2).y + parentTop,
                faceContourPoints.get(16).x + parentLeft,
                faceContourPoints.get(8).y + parentTop);

        parentLeft = faceDetectView.getLeft();
        parentTop = faceDetectView.getTop();
        int width = leftEyeTag.getWidth();
        int height = leftEyeTag.getHeight();
        // The left-eye tag sits above and to the left of the first nose point, with its
        // bottom-right corner on that point. Its size comes from the layout pass that
        // super.onLayout just completed.
        Point leftEyePoint = nosePoints.get(0);
        leftEyeTag.layout(leftEyePoint.x - width + parentLeft, leftEyePoint.y - height + parentTop, leftEyePoint.x + parentLeft, leftEyePoint.y + parentTop);
        adjustLeftEdge(leftEyeTag);

        parentLeft = faceDetectView.getLeft();
        parentTop = faceDetectView.getTop();
        width = rightEyeTag.getWidth();
        height = rightEyeTag.getHeight();
        // The right-eye tag hangs its bottom-left corner on right-brow point 3, so it extends up
        // and to the right.
        Point rightEyePoint = rightBrowPoints.get(3);
        rightEyeTag.layout(rightEyePoint.x + parentLeft, rightEyePoint.y - height + parentTop, rightEyePoint.x + width + parentLeft, rightEyePoint.y + parentTop);
        adjustRightEdge(rightEyeTag);

        parentLeft = faceDetectView.getLeft();
        parentTop = faceDetectView.getTop();
        width = mouthTag.getWidth();
        height = mouthTag.getHeight();
        // The mouth tag's top-right corner is on jaw point 10, so it extends down and to the left;
        // the jaw list needs at least 11 points.
        Point mouthPoint = jawPoints.get(10);
        mouthTag.layout(mouthPoint.x - width + parentLeft, mouthPoint.y + parentTop, mouthPoint.x + parentLeft, mouthPoint.y + height + parentTop);
        adjustLeftEdge(mouthTag);

        parentLeft = faceDetectView.getLeft();
        parentTop = faceDetectView.getTop();
        width = noseTag.getWidth();
        height = noseTag.getHeight();
        // The nose tag's top-left corner is on right-eye point 2, so it extends down and to the
        // right.
        Point nosePoint = rightEyePoints.get(2);
        noseTag.layout(nosePoint.x + parentLeft, nosePoint.y + parentTop, nosePoint.x + width + parentLeft, nosePoint.y + height + parentTop);
        adjustRightEdge(noseTag);

        // This must come after super.onLayout, which would otherwise leave the ring wherever its
        // constraints put it. Re-applying innerRingBounds here keeps the ring at its computed
        // position through any relayout.
        layoutInnerRing();
    }

    private void layoutInnerRing() {
        // Lays the ring out directly, bypassing constraints and layout params.
        innerRingLayout.layout(innerRingBounds.left, innerRingBounds.top, innerRingBounds.right, innerRingBounds.bottom);
    }

    /**
     * Builds a one-second animator that slides the inner ring, at its current size, from its
     * present bounds to bounds centred on the pivot. The pivot is given in faceDetectView
     * coordinates. For example, with a 100-pixel ring width, pivotX 200 and faceDetectView left
     * 20, toLeft is 200 - 50 + 20 = 170 and toRight is 270. Each step passes the interpolated Rect
     * to a LayoutRectListener for this layout.
     */
    private ValueAnimator createRingAnimator(int pivotX, int pivotY) {
        int parentLeft = faceDetectView.getLeft();
        int parentTop = faceDetectView.getTop();

        int width = innerRingLayout.getWidth();
        int height = innerRingLayout.getHeight();

        int fromLeft = innerRingLayout.getLeft();
        int fromTop = innerRingLayout.getTop();
        int fromRight = innerRingLayout.getRight();
        int fromBottom = innerRingLayout.getBottom();

        int toLeft = pivotX - width / 2 + parentLeft;
        int toTop = pivotY - height / 2 + parentTop;
        int toRight = toLeft + width;
        int toBottom = toTop + height;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new RectEvaluator(), new Rect(fromLeft, fromTop, fromRight, fromBottom), new Rect(toLeft, toTop, toRight, toBottom));
        valueAnimator.addUpdateListener(new LayoutRectListener(this));
        valueAnimator.setDuration(1000);
        return valueAnimator;
    }

    public final void startContourAnimation() {
        // The first ring move targets contour point 0 and starts with no delay, unlike the later
        // steps.
        faceContourAnimator = createRingAnimator(faceContourPoints.get(0).x, faceContourPoints.get(0).y);
        faceContourAnimator.addListener(new FaceContourAnimEndListener(this));
        faceContourAnimator.start();
    }

    public final void startNoseAnimation() {
        // The x target is halfway between nose points 0 and 3, using integer division. For
        // example, x values 100 and 141 give 100 + 41 / 2 = 120. The y target is taken from nose
        // point 0.
        noseAnimator = createRingAnimator((nosePoints.get(3).x - nosePoints.get(0).x) / 2 + nosePoints.get(0).x, nosePoints.get(0).y);
        // Each step after the contour move waits one second before its one-second slide, so the
        // ring pauses on each landmark.
        noseAnimator.setStartDelay(1000);
        noseAnimator.addListener(new AnimEndFinishListener(this));
        noseAnimator.start();
    }

    public final void startRightBrowAnimation() {
        // The x target is the midpoint of right-brow points 0 and 3. The y target is taken from
        // nose point 0, not from the brow list.
        rightBrowAnimator = createRingAnimator(rightBrowPoints.get(0).x + (rightBrowPoints.get(3).x - rightBrowPoints.get(0).x) / 2, nosePoints.get(0).y);
        rightBrowAnimator.setStartDelay(1000);
        rightBrowAnimator.addListener(new LayoutAnimEndListener(this));
        rightBrowAnimator.start();
    }

    public final void startRightEyeAnimation() {
        // The eye target is right-eye point 6, so that list needs at least 7 points.
        rightEyeAnimator = createRingAnimator(rightEyePoints.get(6).x, rightEyePoints.get(6).y);
        rightEyeAnimator.setStartDelay(1000);
        rightEyeAnimator.addListener(new FaceDetectAnimEndListener(this));
        rightEyeAnimator.start();
    }

    public final void startJawAnimation() {
        // The ring centres on the jaw: x midway between jaw points 0 and 7, and y midway between
        // jaw points 4 and 10.
        jawAnimator = createRingAnimator(jawPoints.get(0).x + ((jawPoints.get(7).x - jawPoints.get(0).x) / 2),
                jawPoints.get(4).y + ((jawPoints.get(10).y - jawPoints.get(4).y) / 2));
        jawAnimator.setStartDelay(1000);
        jawAnimator.addListener(new AnimEndStartListener(this));
        jawAnimator.start();
    }

    /**
     * When a tag laid out to the left of a landmark starts at a negative x, both the tag's left
     * margin and its connector line width are set to the line width minus the overhang minus
     * FaceTagLayout.tagTopMargin. For example, a line width of 120, left -30 and a tagTopMargin of
     * 10 give 80. setLayoutParams then requests a new layout pass.
     */
    private static void adjustLeftEdge(FaceTagLayout faceTagLayout) {
        int left = faceTagLayout.getLeft();
        if (left < 0) {
            left = Math.abs(left);
            FaceTagLineView lineView = faceTagLayout.findViewById(R.id.face_tag_line_view);
            ConstraintLayout.LayoutParams lineViewLP = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
            int leftMargin = lineViewLP.width - left - FaceTagLayout.tagTopMargin;
            ConstraintLayout.LayoutParams tagLP = (ConstraintLayout.LayoutParams) faceTagLayout.getLayoutParams();
            tagLP.leftMargin = leftMargin;
            lineViewLP.width = leftMargin;
            lineView.setLayoutParams(lineViewLP);
            faceTagLayout.setLayoutParams(tagLP);
        }
    }

    private static void adjustRightEdge(FaceTagLayout tagLayout) {
        int right = tagLayout.getRight();
        // The overflow check compares against the full screen width, not this view's width. The
        // overhang is the part past that edge, and the margin and line width are reduced just as
        // in adjustLeftEdge.
        if (right > ScreenUtils.getScreenWidth()) {
            right = tagLayout.getRight() - ScreenUtils.getScreenWidth();
            FaceTagLineView lineView = tagLayout.findViewById(R.id.face_tag_line_view);
            ConstraintLayout.LayoutParams lineViewLP = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
            int rightMargin = lineViewLP.width - right - FaceTagLayout.tagTopMargin;
            ConstraintLayout.LayoutParams tagLP = (ConstraintLayout.LayoutParams) tagLayout.getLayoutParams();
            tagLP.rightMargin = rightMargin;
            lineViewLP.width = rightMargin;
            lineView.setLayoutParams(lineViewLP);
            tagLayout.setLayoutParams(tagLP);
        }
    }


    public void setRoundFaceImage(Bitmap bitmap) {
        facePicture.setImageBitmap(bitmap);
    }

    /**
     * Sets the landmark points and starts the detection animations.
     *
     * @param faceContourPoints face contour points
     * @param nosePoints        nose points
     * @param lipPoints         lip points
     * @param rightBrowPoints   right eye brow points
     * @param leftBrowPoints    left eye brow points
     * @param rightEyePoints    right eye points
     * @param jawPoints         jaw points
     */
    public final void setContourPoints(List<Point> faceContourPoints,
                                       List<Point> nosePoints,
                                       List<Point> lipPoints,
                                       List<Point> rightBrowPoints,
                                       List<Point> leftBrowPoints,
                                       List<Point> rightEyePoints,
                                       List<Point> jawPoints) {
        // The lists are stored as given and shared with faceDetectView, so later changes by the
        // caller reach both views. This method relies on onFinishInflate and the first attach
        // having run, because faceDetectView, flashImage and innerRingLayout must be non-null.
        this.faceContourPoints = faceContourPoints;
        this.nosePoints = nosePoints;
        this.lipPoints = lipPoints;
        this.rightBrowPoints = rightBrowPoints;
        this.leftBrowPoints = leftBrowPoints;
        this.rightEyePoints = rightEyePoints;
        this.jawPoints = jawPoints;
        faceDetectView.setContourPoints(this.faceContourPoints, this.nosePoints, this.lipPoints,
                this.rightBrowPoints, this.leftBrowPoints, this.rightEyePoints, this.jawPoints);

        // Moves the progress from 10 to 80 over 15 seconds, continuing on from the 0-to-10 range
        // of startProgressAnimation.
        ValueAnimator intAnimator = createIntAnimator(10, 80);
        intAnimator.setDuration(15000);
        intAnimator.start();

        // The keyframes 0, 1, 0, 1, 0 make the flash blink twice within 700 ms and end invisible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(flashImage, "alpha", 0f, 1f, 0f, 1f, 0f);
        animator.setDuration(700);
        animator.start();

        postDelayed(new LoadingTextRunnable(this), 5000);

        int parentLeft = faceDetectView.getLeft();
        int parentTop = faceDetectView.getTop();
        // The ring's first position is centred horizontally between contour points 0 and 16 and
        // vertically on contour point 3. It reads the ring's current width and height, so the ring
        // must have been laid out at least once for the centring to be right.
        int pivotX = faceContourPoints.get(0).x + (faceContourPoints.get(16).x - faceContourPoints.get(0).x) / 2;
        int pivotY = faceContourPoints.get(3).y;

        int width = innerRingLayout.getWidth();
        int height = innerRingLayout.getHeight();

        int toLeft = pivotX - width / 2 + parentLeft;
        int toTop = pivotY - height / 2 + parentTop;

        innerRingBounds.left = toLeft;
        innerRingBounds.top = toTop;
        innerRingBounds.right = toLeft + width;
        innerRingBounds.bottom = toTop + height;

        // Stores the bounds first and then lays the ring out at once, so it moves immediately and
        // keeps that position on later layout passes.
        layoutInnerRing();

        innerRingLayout.startAnimation();

        // After 800 ms, a FaceDetectAnimRunnable for this layout is run on the UI thread.
        postDelayed(new FaceDetectAnimRunnable(this), 800);
    }

    public final void startProgressAnimation() {
        progressAnimator = createIntAnimator(0, 10);
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    public final void startRotateAnimation() {
        // Seven rotation keyframes: 0 followed by six values from AppUtils.randomOffset, each
        // based on a fixed angle.
        int angle1 = AppUtils.randomOffset(-60);
        int angle2 = AppUtils.randomOffset(10);
        int angle3 = AppUtils.randomOffset(20);
        int angle4 = AppUtils.randomOffset(-55);
        int angle5 = AppUtils.randomOffset(40);
        int angle6 = AppUtils.randomOffset(10);
        rotationAnimator = ObjectAnimator.ofFloat(outerRingImage, "rotation", 0, angle1, angle2, angle3, angle4, angle5, angle6).setDuration(5000);
        // Reversing with an infinite repeat makes the ring swing back and forth until
        // stopAnimation cancels it.
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    /**
     * Every animator built here reports its int values to the same FaceDetectProgressListener, so
     * the 0-10 and 10-80 ranges drive one shared progress display.
     */
    public final ValueAnimator createIntAnimator(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new FaceDetectProgressListener(this));
        return valueAnimator;
    }


    /**
     * Switches to the scanning state: progress and typing text are shown, every error element is
     * hidden, and the ring rotation and the first progress segment start. This must run before
     * setNetworkErrorView, which ends progressAnimator.
     */
    public final void showResult(Bitmap bitmap) {
        facePicture.setImageBitmap(bitmap);
        typeTextView.setVisibility(View.VISIBLE);
        detectProgress.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.VISIBLE);
        errorTipsText.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);
        networkErrorButton.setVisibility(View.GONE);
        networkSettingButton.setVisibility(View.GONE);
        startRotateAnimation();
        startProgressAnimation();
    }

    public void setErrorView(Bitmap bitmap) {
        // Shows the blurred photo with the generic error text, icon and retry button. It leaves
        // the progress bar, the percent text and the network buttons as they are.
        setBlurredImage(bitmap, facePicture);
        errorTipsText.setText(getResources().getString(R.string.dr));
        errorView.setImageResource(R.mipmap.c4);
        typeTextView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorTipsText.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);
    }

    public void setNetworkErrorView(Bitmap bitmap) {
        setBlurredImage(bitmap, facePicture);
        errorTipsText.setText(getResources().getString(R.string.gz));
        errorView.setImageResource(R.mipmap.c2);
        errorView.setVisibility(View.VISIBLE);
        errorTipsText.setVisibility(View.VISIBLE);
        networkErrorButton.setVisibility(View.VISIBLE);
        networkSettingButton.setVisibility(View.VISIBLE);
        // end() jumps the animator to its final value, 10, and fires one last update before the
        // progress views are hidden. progressAnimator is null unless startProgressAnimation has
        // run.
        progressAnimator.end();
        detectProgress.setVisibility(View.GONE);
        percentText.setVisibility(View.GONE);
    }

    /**
     * Blurs with radius 60 at the source bitmap's own size, tinted with a color resource. If
     * anything is thrown, it is printed and the image view keeps its previous bitmap.
     */
    private void setBlurredImage(Bitmap origin, AppCompatImageView imageView) {
        BlurOptions options = new BlurOptions();
        options.radius = 60;
        options.width = origin.getWidth();
        options.height = origin.getHeight();
        options.color = getResources().getColor(R.color.bv);
        try {
            Bitmap blurredBitmap = BlurUtil.blurBitmap(RetryBackoff.getApplicationContext(), origin, options);
            imageView.setImageBitmap(blurredBitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimation() {
        // Only the endless rotation is cancelled here. The ring and progress animators are left
        // running.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons map to the listener as follows: retry to onScanStart, the network error
        // button to onScanStop, and the settings button to onScanFailed. Clicks are dropped while
        // no listener is set.
        switch (v.getId()) {
            case R.id.try_again_detect:
                if (scanListener == null) {
                    break;
                }
                scanListener.onScanStart();
                break;
            case R.id.network_error_btn:
                if (scanListener == null) {
                    break;
                }
                scanListener.onScanStop();
                break;
            case R.id.network_setting_btn:
                if (scanListener == null) {
                    break;
                }
                scanListener.onScanFailed();
                break;
            default:
                break;
        }
    }

    public void setOperationListener(FaceScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public final void hideLeftEyeTag() {
        // The eye and nose tags play their animation without a listener. Only the mouth tag passes
        // a ViewAnimDelayListener, so that tag is where follow-up work can be attached.
        leftEyeTag.playAnimation(null);
    }

    public final void hideRightEyeTag() {
        rightEyeTag.playAnimation(null);
    }

    public final void hideNoseTag() {
        noseTag.playAnimation(null);
    }

    public final void hideMouthTag() {
        mouthTag.playAnimation(new ViewAnimDelayListener(this));
    }

    public final void fadeOutTags() {
        // All four tags fade from fully opaque to transparent together over 500 ms. The views stay
        // in the hierarchy, so they keep their layout space.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(rightEyeTag, "alpha", 1f, 0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(leftEyeTag, "alpha", 1f, 0f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(mouthTag, "alpha", 1f, 0f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(noseTag, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(a1, a2, a3, a4);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The listeners are dropped so that callbacks from animations still finishing do not reach
        // a caller that has gone.
        scanListener = null;
        animCallback = null;
        detached = false;

        // Only the five ring-movement animators are cancelled on detach. The rotation and the
        // progress animators are not touched here.
        cancelAnimator(faceContourAnimator);
        cancelAnimator(noseAnimator);
        cancelAnimator(rightBrowAnimator);
        cancelAnimator(rightEyeAnimator);
        cancelAnimator(jawAnimator);
    }

    private static void cancelAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }
        // Animators that are not running are skipped, so an animator that has already finished or
        // was never started is left untouched.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * A static helper that lets other classes queue an AnimEndRunnable on the given layout's
     * message queue after 800 ms.
     */
    static void postAnimEndRunnable(FaceDetectAnimLayout layout) {
        layout.postDelayed(new AnimEndRunnable(layout), 800);
    }
}
