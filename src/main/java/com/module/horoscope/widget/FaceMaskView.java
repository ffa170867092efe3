/*
 * Dims the whole view with a translucent black layer and cuts a hole in it shaped like the mask
 * bitmap, scaled to three quarters of the view width and centred. The constructor loads the
 * required bitmap and the text styling from attributes and builds three paints. onSizeChanged fits
 * the bitmap matrix to the new size. onDraw composites the dimmed layer with the cut-out and, when
 * showText is set, draws the text centred horizontally above the hole.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;


public class FaceMaskView extends View {

    private Paint maskPaint, clearPaint, textPaint;
    private Bitmap maskBitmap;
    private Matrix matrix = new Matrix();
    private int bitmapWidth, bitmapHeight, viewWidth, viewHeight;
    private float bitmapAspectRatio;
    private String text;
    private boolean showText;

    private int textSize;
    private int textColor;
    private float textOffset;
    private final Typeface typeface;
    private Context context;

    public FaceMaskView(Context context) {
        this(context, null);
    }

    public FaceMaskView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FaceMaskView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, faceapp.aging.ai.face.scanner.R.styleable.FaceMaskView);
        int maskBitmapId = typedArray.getResourceId(0, 0);
        // The mask image attribute is required; without it, construction fails with a
        // NullPointerException.
        if (maskBitmapId == 0) {
            throw new NullPointerException("FaceMaskView:" + "必须设置遮罩的图片");
        }
        Drawable drawable = getResources().getDrawable(maskBitmapId);
        // The resource must be a BitmapDrawable, or this cast throws.
        maskBitmap = ((BitmapDrawable) drawable).getBitmap();
        bitmapWidth = maskBitmap.getWidth();
        bitmapHeight = maskBitmap.getHeight();
        // Width divided by height, used in onSizeChanged to keep the bitmap's proportions.
        bitmapAspectRatio = (float) bitmapWidth / (float) bitmapHeight;

        showText = typedArray.getBoolean(1, false);
        text = typedArray.getString(2);
        // The defaults are raw pixels: 13 px text and a 20 px gap.
        textSize = typedArray.getDimensionPixelSize(5, 13);
        textColor = typedArray.getColor(3, Color.WHITE);
        textOffset = typedArray.getDimensionPixelOffset(4, 20);
        typedArray.recycle();

        // Renders this view through a software layer, and the saveLayer and DST_OUT drawing in
        // onDraw run on it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);//设置抗锯齿
        maskPaint.setColor(Color.parseColor("#B2000000"));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the drawn bitmap is opaque, leaving a hole in
        // the dark layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An offscreen layer, so the cut-out erases only the dark fill and not what was drawn
        // before it.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, matrix, clearPaint);
        }
        canvas.restoreToCount(count);

        if (showText) {
            float textLineWidth = textPaint.measureText(text);
            final float textLineHeight = GsonResponseHandler.getTextLineHeight(textPaint);

            final int x = (int) (viewWidth / 2 - textLineWidth / 2);
            final int y = (int) (viewHeight / 2 + textLineHeight / 2);
            canvas.drawText(text, x, y - maskBitmap.getHeight() / 2f - textLineHeight - textOffset, textPaint);
        }

    }

    public void setText(String text) {
        this.text = text;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    public void setText(@StringRes int id) {
        text = context.getResources().getString(id);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (maskBitmap != null) {
            // Example: a view of 800×1200 and a bitmap of 400×500 give width 600, height 750,
            // scale 1.5, and a translation of (100, 225) to centre it.
            float dstWidth = viewWidth * 3f / 4f;
            float dstHeight = dstWidth / bitmapAspectRatio;

            if (matrix == null) {
                matrix = new Matrix();
            }
            // Reset so that repeated size changes do not stack transforms; until the first size
            // change the matrix is identity and the bitmap draws unscaled at the origin.
            matrix.reset();
            float scale = dstWidth / bitmapWidth;
            matrix.postScale(scale, scale);

            matrix.postTranslate(viewWidth / 2f - dstWidth / 2f, viewHeight / 2f - dstHeight / 2f);
        }
    }
}
