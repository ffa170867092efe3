/*
 * Draws a face-shaped mask over the view. An offscreen layer is filled with the mask color, and
 * the outer mask image is drawn on it. The inner image then erases its own shape from the layer,
 * leaving a transparent cutout, and a frame image may be drawn on top. onSizeChanged must run
 * before onDraw, because it builds the scaled bitmaps that onDraw uses. getOuterBounds reports the
 * outer box's position, centered and raised by the same offset as the drawing.
 */
package com.module.horoscope.camera.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.BitmapUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ResConstants;

/**
 * 人脸遮罩View的基类：用外层遮罩图片绘制蒙板，再用内层遮罩图片挖空
 */
public class BaseFaceMaskView extends View {


	/**
	 * Every drawn image, and the top edge reported by getOuterBounds, is moved up by this amount
	 * from the vertical center.
	 */
	private static final int verticalOffset = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_50);

	//绘制用的画笔
	private Paint layerPaint;

	private Paint clearPaint;
	/**
	 * DST_OUT keeps the layer only where the source is transparent, so drawing the inner image
	 * with it erases the image's opaque shape from the mask.
	 */
	private Paint cutoutPaint;
	//Internal size and bitmaps
	private int outerResId;                //外层遮罩图片的资源ID
	private int innerResId;                //内层遮罩图片的资源ID
	/**
	 * Defaults to 0.80 when the attribute is absent; for example, a view 1000 wide gets an outer
	 * box 800 wide.
	 */
	private float outerScale;                //外框宽占View宽的比例
	private Bitmap outerBitmap, innerBitmap, frameBitmap;    //marks
	//颜色
	private int maskColor = getResources().getColor(android.R.color.white);                //遮罩颜色
	/**
	 * Only setMaskColor clears this, and nothing here sets it back; the frame bitmap is loaded
	 * only while it is true.
	 */
	private boolean showFrame = true;


	public BaseFaceMaskView(Context context) {
		this(context, null);
	}

	public BaseFaceMaskView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseFaceMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		//获取暴露的参数
		final TypedArray tp = context.obtainStyledAttributes(attrs, faceapp.aging.ai.face.scanner.R.styleable.BaseFaceMaskView);
		// Index 1 of the styleable holds the outer image and index 0 the inner one; if either is
		// missing, the constructor throws and inflation fails.
		outerResId = tp.getResourceId(1, 0);
		if (outerResId == 0) {
			throw new NullPointerException("BaseFaceMaskView:必须设置Outer遮罩的图片");
		}
		innerResId = tp.getResourceId(0, 0);
		if (innerResId == 0) {
			throw new NullPointerException("BaseFaceMaskView:必须设置Inner遮罩的图片");
		}
		outerScale = tp.getFloat(2, 0.80F);
		tp.recycle();

		//Others
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		//初始化画笔
		layerPaint = new Paint();
		layerPaint.setAntiAlias(true);

		clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setAlpha(0);

		cutoutPaint = new Paint();
		cutoutPaint.setAntiAlias(true);
		cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//更新layerPaint的颜色
		layerPaint.setColor(maskColor);

		//绘制蒙板 (透明图层)
		int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
		//绘制全屏蒙板
		canvas.drawRect(0, 0, getWidth(), getHeight(), layerPaint);
		//绘制外部蒙板
		canvas.drawBitmap(outerBitmap, viewWidth / 2f - outerBitmap.getWidth() / 2f, viewHeight / 2f - outerBitmap.getHeight() / 2f - verticalOffset, null);
		//用内层遮罩挖空
		canvas.drawBitmap(innerBitmap, viewWidth / 2f - innerBitmap.getWidth() / 2f, viewHeight / 2f - innerBitmap.getHeight() / 2f - verticalOffset, cutoutPaint);
		//完成绘制
		canvas.restoreToCount(sc);

		//在图层之外绘制边框
		if (showFrame) {
			// Drawn after restoreToCount, so the inner cutout never erases the frame.
			canvas.drawBitmap(frameBitmap, viewWidth / 2f - frameBitmap.getWidth() / 2f, viewHeight / 2f - frameBitmap.getHeight() / 2f - verticalOffset, null);
		}
	}

	//View的宽高
	private int viewWidth, viewHeight;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Stored for onDraw, which centers each bitmap on these values.
		viewWidth = w;
		viewHeight = h;

		//初始化Marks
		if (outerBitmap == null || innerBitmap == null) {
			//缩放到指定的宽高
			int width = (int) (viewWidth * outerScale);
			// The height is the width divided by 0.804, so a width of 800 gives 995 after
			// truncation; all three images share this size so they line up when centered.
			int height = (int) (width / 0.804f);


			// Bitmaps are built only on the first size change, so later resizes keep the first
			// scale.
			outerBitmap = BitmapUtils.scaleToSize(loadBitmap(outerResId), width, height);
			if (showFrame && frameBitmap == null) {
				frameBitmap = BitmapUtils.scaleToSize(loadBitmap(R.drawable.gn), width, height);
			}
			innerBitmap = BitmapUtils.scaleToSize(loadBitmap(innerResId), width, height);
		}
	}

	//加载Bitmap
	private Bitmap loadBitmap(int resId) {
		// Decodes with a 460 by 572 target, and the caller then scales the result to the outer box
		// size.
		return BitmapUtils.decodeResourceSampled(getContext(), resId, 460, 572);
	}

	/*
	 * Public
	 */

	//设置Mask的颜色
	public final void setMaskColor(int color) {
		maskColor = color;
		// Setting any color also hides the frame for good.
		showFrame = false;
		//刷新重绘
		invalidate();
	}

	//获取当前显示的外框宽度
	public int getOuterWidth() {
		// Based on the measured width, so it returns 0 before the view is measured.
		return (int) (getMeasuredWidth() * outerScale);
	}

	public int getOuterHeight() {
		// Uses the same 0.804 ratio as the bitmaps, so the reported height matches the drawn outer
		// image.
		return (int) (getOuterWidth() / 0.804f);
	}

	/**
	 * Returns {width, height, left, top} of the outer box. For SQUARE, both sides become the
	 * larger one, which is the height, because dividing by 0.804 enlarges it: 800 by 995 becomes
	 * 995 by 995.
	 */
	public final int[] getOuterBounds(int orientation) {
		//01.display the image in the center of the viewer
		int ow = getOuterWidth(), oh = getOuterHeight();
		if (orientation == ResConstants.SQUARE) {
			oh = Math.max(getOuterWidth(), getOuterHeight());
			ow = oh;
		}

		//set the bounds size!
		int[] bounds = new int[4];
		bounds[0] = ow;
		bounds[1] = oh;

		//set the bounds left and top!
		if (ow >= getMeasuredWidth()) {
			// When the box is as wide as or wider than the view, left is pinned to 0 instead of
			// going negative.
			bounds[2] = 0;
		} else {
			bounds[2] = (int) (getMeasuredWidth() / 2f - ow / 2f);
		}
		//always center
		bounds[3] = (int) (getMeasuredHeight() / 2f - oh / 2f - verticalOffset);
		// The top is centered and raised by verticalOffset with no clamp, so it can be negative.
		return bounds;
	}

}
