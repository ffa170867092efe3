/*
 * Image view that paints its drawable through a BitmapShader inside a circle (shape 0), a rounded
 * rectangle (shape 1) or an oval (shape 2, the default). The constructor reads the styled
 * attributes and builds the paints once. onMeasure squares the view and sets the radius for the
 * circle, and onSizeChanged builds the border-inset rectangle for the other two shapes. onDraw
 * rebuilds the shader on every frame, scaling the bitmap to cover the shape and centering it, then
 * fills the outline and strokes the border.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import faceapp.aging.ai.face.scanner.R;

public class RoundImageView extends AppCompatImageView {
    private Paint basePaint; // 基础绘图画笔
    private Paint borderPaint; // 边框画笔
    private Paint imagePaint; // 图片画笔
    private Path clipPath; // 用于绘制的路径
    /**
     * Reused across draws; setTranslate replaces its contents before the scale is added on.
     */
    private Matrix matrix;// 图片矩阵
    private BitmapShader shader; // 着色器
    private int shapeType; // 控件外形
    private int borderColor; // 边框颜色
    private float borderWidth; // 边框粗细
    /**
     * Circle radius, inset by half the border width; only set for shape 0.
     */
    private float radius; // 圆角半径
    /**
     * Built in onSizeChanged only for shapes 1 and 2.
     */
    private RectF rect; // 圆角矩形
    /**
     * Side of the square chosen in onMeasure; only set for shape 0.
     */
    private int viewSize; // 宽高
    private float topLeftRadius; //左上角圆角
    private float bottomLeftRadius; //左下角圆角
    private float topRightRadius; //右上角圆角
    private float bottomRightRadius; //右下角圆角
    /**
     * Used only when all four per-corner radii are zero.
     */
    private float cornerRadius; //统一圆角
    private boolean hasBorder; //是否包含边框

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by their position in the RoundImageView styleable, so reordering that
        // declaration changes what each index returns.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        shapeType = attributes.getInt(8, 2);
        borderColor = attributes.getColor(0, Color.WHITE);
        borderWidth = attributes.getDimension(1, 0);
        // Defaults to 10dp in pixels, truncated to a whole pixel.
        cornerRadius = attributes.getDimension(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        topLeftRadius = attributes.getDimension(5, 0);
        bottomLeftRadius = attributes.getDimension(4, 0);
        topRightRadius = attributes.getDimension(7, 0);
        bottomRightRadius = attributes.getDimension(6, 0);
        hasBorder = attributes.getBoolean(3, false);
        // The TypedArray must be recycled once every value has been read.
        attributes.recycle();
        clipPath = new Path();
        matrix = new Matrix();
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // The border paint strokes the outline only, leaving the fill to the image paint.
        borderPaint.setStyle(Paint.Style.STROKE);
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0) {
            // Uses the smaller of the two spec sizes so the circle fits both ways.
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // Example: viewSize 200 and borderWidth 4 give radius 98, so the 4-pixel stroke
            // centered on it ends at the view edge; an odd size such as 201 is halved to 100 by
            // integer division.
            radius = viewSize / 2 - (borderWidth / 2);
            // Replaces the size the superclass measured with the square.
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == 1 || shapeType == 2) {
            // Inset by half the border width so a stroke centered on the edge stays inside the
            // view.
            rect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Refreshed on each draw so a colour changed by clearBorderColor shows up.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // With no drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Non-bitmap drawables are rasterised at their intrinsic size, or at the view size
                // when they have none. Bitmap.createBitmap
                // rejects a zero or negative width or height.
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                // Bounds must be set before drawing, or the drawable would not fill the bitmap.
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas1);
            }
            if (bitmap != null) {
                // CLAMP repeats the bitmap's edge pixels wherever the shape extends past it.
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP); // 创建着色器
                float scale = 1.0f;
                if (shapeType == 0) {
                    // 取图片宽高中较小的值
                    int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // 计算缩放值
                    scale = viewSize * 1.0f / minSize;
                    // Example: a 400x300 bitmap in a 150 view gives scale 0.5, a 200x150 image, dx
                    // 25 and dy 0, so the middle is shown.
                    float dx = ((bitmap.getWidth() * scale) - viewSize) / 2;
                    float dy = ((bitmap.getHeight() * scale) - viewSize) / 2;
                    // 设置偏移，确保图片显示在正中间
                    matrix.setTranslate(-dx, -dy);
                } else if (shapeType == 1 || shapeType == 2) {
                    // A bitmap already the view's size keeps scale 1 and no new translation.
                    if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                        float sx = getWidth() * 1.0f / bitmap.getWidth();
                        float sy = getHeight() * 1.0f / bitmap.getHeight();
                        // The larger factor makes the bitmap cover the view and crops the
                        // overflow; a 100x100 bitmap in a 300x200 view gives scale 3, dx 0 and dy
                        // 50.
                        scale = Math.max(sx, sy);
                        float dx = ((bitmap.getWidth() * scale) - getWidth()) / 2;
                        float dy = ((bitmap.getHeight() * scale) - getHeight()) / 2;
                        // 设置偏移，确保图片显示在正中间
                        matrix.setTranslate(-dx, -dy);
                    }
                }
                // preScale applies the scale before the translation, so the offsets above are in
                // scaled, on-screen pixels.
                matrix.preScale(scale, scale);
                shader.setLocalMatrix(matrix);
                shader.setLocalMatrix(matrix);
                imagePaint.setShader(shader);
            }
        }
        if (shapeType == 1) {
            clipPath.reset();
            // 四个角的圆角半径都为0时使用统一圆角
            if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
                clipPath.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            } else {
                // Radii are x,y pairs clockwise from the top-left: top-left, top-right,
                // bottom-right, bottom-left.
                clipPath.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
            }
            // The path is filled with the shader paint, so the image shows only inside it.
            canvas.drawPath(clipPath, imagePaint);
            if (hasBorder) {
                canvas.drawPath(clipPath, borderPaint);
            }
        } else if (shapeType == 0) {
            // The centre sits at radius plus half the border, which is half of viewSize, e.g. 98 +
            // 2 = 100.
            canvas.drawCircle((radius + borderWidth / 2), (radius + borderWidth / 2), radius, imagePaint);
            if (hasBorder) {
                canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, borderPaint);
            }
        } else {
            // Reached for shape 2 and any other value except 0 and 1; the border is stroked
            // whatever hasBorder says.
            canvas.drawOval(rect, imagePaint);
            canvas.drawOval(rect, borderPaint);
        }
    }

    /**
     * 将边框颜色重置为白色
     *
     * @return RoundImageView
     */
    public final RoundImageView clearBorderColor() {
        // Invalidates only when the colour actually changes; returns this for chaining.
        if (borderColor != Color.WHITE) {
            borderColor = Color.WHITE;
            invalidate();
        }
        return this;
    }
}
