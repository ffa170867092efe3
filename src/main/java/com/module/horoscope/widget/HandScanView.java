/*
 * Hand-scan overlay. It fills the view white, draws an outer hand-shaped frame, and cuts the inner
 * hand shape out with a DST_OUT blend, then draws a scan-line bitmap whose bottom edge moves down
 * to scanOffset. All three images are required attributes, and construction throws without them.
 * onSizeChanged scales the bitmaps to the view and builds the infinite 1500 ms animator once.
 * startScan and stopScan drive that animator, so they do nothing before the first size is known.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import faceapp.aging.ai.face.scanner.R;
import com.module.horoscope.util.BitmapUtils;

public class HandScanView extends View {
    private Bitmap outerMask, innerMask, scanBitmap;

    private int outerMaskId;
    private int innerMaskId;
    private int scanImageId;
    private float scanRatio;

    private Paint layerPaint;
    private Paint clearPaint;
    Paint scanPaint;
    private int viewWidth;
    int viewHeight;
    int scanOffset = 0;

    private ValueAnimator scanAnimator = null;

    AnalyticsCallback nextStopListener;
    ScanStateListener canDoDetectListener;

    /**
     * Static helper that clears the detect listener of the given view. It always returns null.
     */
    static ScanStateListener clearCanDoDetectListener(HandScanView view) {
        view.canDoDetectListener = null;
        return null;
    }

    public void setOnNextStopListener(AnalyticsCallback listener) {
        nextStopListener = listener;
    }

    public void setOnCanDoDetectListener(ScanStateListener listener) {
        canDoDetectListener = listener;
    }

    public HandScanView(Context context) {
        this(context, null);
    }

    public HandScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HandScanView);
        outerMaskId = array.getResourceId(1, 0);
        // Each image attribute is required: a missing id of 0 throws at inflation. Index 1 is the
        // outer mask, 0 the inner mask and 2 the scan line. scanRatio defaults to 0.6.
        if (outerMaskId == 0) {
            throw new NullPointerException("HandScanView:必须设置Outer遮罩的图片");
        }
        innerMaskId = array.getResourceId(0, 0);
        if (innerMaskId == 0) {
            throw new NullPointerException("HandScanView:必须设置Inner遮罩的图片");
        }
        scanImageId = array.getResourceId(2, 0);
        if (scanImageId == 0) {
            throw new NullPointerException("HandScanView:必须设置扫描的图片");
        }
        scanRatio = array.getFloat(3, 0.6f);
        outerMask = BitmapUtils.decodeResourceSampled(getContext(), outerMaskId, 660, 1307);
        innerMask = BitmapUtils.decodeResourceSampled(getContext(), innerMaskId, 660, 1302);
        scanBitmap = BitmapUtils.decodeResourceSampled(getContext(), scanImageId, 1180, 418);
        array.recycle();
        // The view renders in a software layer, and onDraw relies on the DST_OUT blend of
        // clearPaint inside saveLayer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        layerPaint = new Paint();
        layerPaint.setAntiAlias(true);
        layerPaint.setColor(Color.WHITE);
        scanPaint = new Paint();
        scanPaint.setAntiAlias(true);
        // The scan line starts fully transparent, so nothing shows until its alpha is raised
        // elsewhere.
        scanPaint.setAlpha(0);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever the source is opaque, so drawing the inner mask
        // with this paint punches the hand shape out of the white layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer keeps the DST_OUT erase to the white fill and outer frame only.
        // restoreToCount then composites the result over whatever lies behind the view.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
        //背景
        canvas.drawRect(0, 0, getWidth(), getHeight(), layerPaint);
        //外边框
        canvas.drawBitmap(outerMask, viewWidth / 2f - outerMask.getWidth() / 2f, viewHeight / 2f - outerMask.getHeight() / 2f, null);
        //内边框
        canvas.drawBitmap(innerMask, viewWidth / 2f - innerMask.getWidth() / 2f, viewHeight / 2f - innerMask.getHeight() / 2f, clearPaint);
        canvas.restoreToCount(layerId);
        //扫描线
        int leftOffset = viewWidth / 2 - scanBitmap.getWidth() / 2;
        int topOffset = -scanBitmap.getHeight() + scanOffset;
        canvas.drawBitmap(scanBitmap, leftOffset, topOffset, scanPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        if (outerMask != null && innerMask != null) {
            // Both masks are scaled to scanRatio of the view width, at a fixed 0.57
            // width-to-height ratio: w = 1000 with ratio 0.6 gives 600 x (int)(600 / 0.57) = 600 x
            // 1052.
            int bw = (int) (w * scanRatio);
            int bh = (int) (bw / 0.57f);
            outerMask = Bitmap.createScaledBitmap(outerMask, bw, bh, true);
            innerMask = Bitmap.createScaledBitmap(innerMask, bw, (int) (bw / 0.57f), true);
        }
        if (scanBitmap != null) {
            // The scan line is stretched to the full view width and keeps a fixed height of 418
            // px.
            scanBitmap = Bitmap.createScaledBitmap(scanBitmap, viewWidth, 418, true);
        }
        // The animator is built only on the first size change, so its 0..viewHeight range keeps
        // the height from that time. One pass sweeps the line from above the view down to its
        // bottom in 1500 ms, then restarts.
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofInt(0, viewHeight);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setDuration(1500);
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.addUpdateListener(new HandScanAlphaUpdater(this));
            scanAnimator.addListener(new ScanRepeatListener(this));
        }
    }

    /**
     * Before the first onSizeChanged the animator is null, and starting does nothing.
     */
    public final void startScan() {
        if (scanAnimator != null) {
            scanAnimator.start();
        }
    }

    public final void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // Resetting the offset moves the line back above the view. postInvalidate can be called
        // from a thread other than the UI thread.
        scanOffset = 0;
        postInvalidate();
    }

    /**
     * Returns false before the first size change, and after a stop.
     */
    public final boolean isScanning() {
        return scanAnimator != null && scanAnimator.isRunning();
    }
}
