/*
 * Draws a face bitmap in one of three modes. The face can be shown plain, blurred and rounded, or
 * masked by a gradient strip that sweeps over it. startAnim, showBlurred and showPlain pick the
 * mode through two flags that onDraw reads. onSizeChanged scales the face to the view and decodes
 * the gradient at width/2.5 high. It also builds one infinitely repeating linear animator whose
 * range covers the view height plus the gradient height. Changing the duration or direction
 * discards that animator, and a new one is built in onSizeChanged.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import faceapp.aging.ai.face.scanner.R;
import com.module.horoscope.util.BitmapUtils;

import unnamed.BlurOptions;
import unnamed.BlurUtil;

public class FaceScanView extends View {

    //边框颜色
    private int frameColor;

    //线的颜色
    private int lineColor;

    //底部扫描印的图片
    private int scanResId;

    private Context context;

    private Paint framePaint;
    private Paint linePaint;
    private Paint bitmapPaint;
    private Paint blurPaint;
    /**
     * Decoded from scanResId in onSizeChanged, sized to the view width and about width/2.5 in
     * height.
     */
    private Bitmap gradientBitmap;
    private PorterDuffXfermode srcAtopMode = null;

    private Rect outerRect;

    private int width;
    private int height;

    /**
     * Null until the first onSizeChanged, and again after a duration or direction change.
     */
    ValueAnimator scanAnimator = null;

    /**
     * Where onDraw places the bottom edge of the gradient, in view pixels; stopAnim sets it back
     * to 0.
     */
    float scanOffset;//底部扫描图移动到的位置
    private Bitmap sourceBitmap = null;
    /**
     * If maskMode and blurMode are both set, onDraw uses the mask.
     */
    private boolean maskMode = false;
    private boolean blurMode = false;

    int scanCount = 0;
    SimpleCallback repeatListener = null;

    private boolean scanReverse = false;//扫描是否反向

    /**
     * Animation cycle length in milliseconds.
     */
    private int defaultDuration = 1500;

    static {
        FaceScanView.class.getSimpleName();
    }

    public final void clearRepeatListener() {
        repeatListener = null;
    }

    public void setAnimRepeatListener(SimpleCallback listener) {
        repeatListener = listener;
    }

    /**
     * The old animator is cancelled and dropped; its replacement with the new duration is built in
     * onSizeChanged.
     */
    public void setDefaultDuration(int defaultDuration) {
        this.defaultDuration = defaultDuration;
        if (scanAnimator != null) scanAnimator.cancel();
        scanAnimator = null;
        postInvalidate();
    }

    private void setScanFlags(boolean maskMode, boolean blurMode) {
        this.maskMode = maskMode;
        this.blurMode = blurMode;
    }

    /**
     * Not rescaled here, so the bitmap is drawn at 0,0 at its own size until the next
     * onSizeChanged.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        invalidate();
    }

    public void setOuterRect(Rect outerRect) {
        this.outerRect = outerRect;
        invalidate();
    }

    public void setScanNeedReverse(boolean scanReverse) {
        this.scanReverse = scanReverse;
        if (scanAnimator != null) scanAnimator.cancel();
        scanAnimator = null;
        postInvalidate();
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public FaceScanView(Context context) {
        this(context, null);
    }

    public FaceScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Frame color, line color and scan image are read by index within the FaceScanView
        // styleable; without a scan image resource the constructor throws.
        final TypedArray ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.FaceScanView);
        frameColor = ta.getColor(0, Color.BLACK);
        lineColor = ta.getColor(1, Color.BLACK);
        scanResId = ta.getResourceId(2, 0);
        if (scanResId == 0) {
            throw new NullPointerException("FaceScanView:必须设置扫描的图片");
        }
        ta.recycle();
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Software layer, because BlurMaskFilter is not applied under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setColor(Color.BLACK);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setMaskFilter(new BlurMaskFilter(55, BlurMaskFilter.Blur.NORMAL));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null) {
            if (maskMode) {
                //如果显示扫描的图片 那么以下是mask的做法
                canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                        Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
                // SRC_ATOP keeps gradient pixels only where the face is already drawn; the mode is
                // cleared afterwards so later plain draws are unaffected.
                bitmapPaint.setXfermode(srcAtopMode);
                // The gradient's top sits at scanOffset minus its height, so at offset 0 it lies
                // fully above the view.
                canvas.drawBitmap(gradientBitmap, 0, scanOffset - gradientBitmap.getHeight(),
                        bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
            } else if (blurMode) {
                // The blur and rounding are recomputed on every draw.
                BlurOptions options = new BlurOptions();
                options.width = sourceBitmap.getWidth();
                options.height = sourceBitmap.getHeight();
                options.color = Color.parseColor("#A1000000");
                // Any failure is logged and the frame is left without the face.
                try {
                    canvas.drawBitmap(BitmapUtils.toRoundBitmap(
                            BlurUtil.blurBitmap(context, sourceBitmap, options)), 0, 0,
                            blurPaint);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (sourceBitmap != null) {
            // The face is scaled to exactly the view size, so drawing it at 0,0 fills the view.
            if (sourceBitmap.getWidth() != width || sourceBitmap.getHeight() != height) {
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height,
                        false);
            }
        }
        // Built only once, so later size changes rescale the face but keep the existing gradient
        // and animator.
        if (scanAnimator == null) {
            // For example, a 500 x 800 view gives decodeH 200 and an animation range of 0 to 1000.
            int decodeH = (int) (width / 2.5f);
            gradientBitmap =
                    BitmapUtils.decodeResourceSampled(getContext(), scanResId, width, decodeH);
            if (scanReverse) {
                // Reversed, the same range runs from 1000 down to 0, so the sweep goes upward.
                scanAnimator = ValueAnimator.ofFloat(height + decodeH, 0);
            } else {
                scanAnimator = ValueAnimator.ofFloat(0, height + decodeH);
            }
            scanAnimator.addUpdateListener(new FaceScanProgressUpdater(this));
            scanAnimator.setDuration(defaultDuration);
            scanAnimator.setInterpolator(new LinearInterpolator());
            // Repeats without end in RESTART mode, jumping back to the start value on each pass.
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.addListener(new FaceScanRepeatListener(this));
        }
    }

    public final void stopAnim() {
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
        scanOffset = 0;
    }

    public final void startAnim() {
        setScanFlags(true, false);
        // The Handler uses the calling thread's looper, and AnimatorStarter runs 100 ms after mask
        // mode is set.
        new Handler().postDelayed(new AnimatorStarter(this), 100);
        invalidate();
    }

    public final void showBlurred() {
        stopAnim();
        setScanFlags(false, true);
        invalidate();
    }

    public final void showPlain() {
        stopAnim();
        setScanFlags(false, false);
        invalidate();
    }

}
