/*
 * Draws a five-point radar chart over a centered background bitmap: a filled polygon, spokes from
 * the center, a label beyond each vertex and an icon on each vertex. setData stores labels,
 * gradient colors, values and the maximum, and onSizeChanged fixes the center and base radius.
 * animateScores then turns each value into a radius, derives target vertices and a vertical fill
 * gradient, and starts animators that run each vertex's coordinates from the center to its target,
 * plus a delayed 0-to-255 animator tied to the selected label's paint. Vertex positions, the
 * recorded Y extents, paints and the icon scale are shared between the animation code and the draw
 * methods, so calls need the order setData, then layout, then animateScores.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.amazon.utils.DebugLog;
import com.module.horoscope.app.MainApp;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class RadarSmileScoreView extends View {


    /**
     * Last size from onSizeChanged; onDraw scales the background bitmap to viewWidth in both
     * directions.
     */
    private int viewWidth;
    private int viewHeight;
    //count
    int pointCount;

    //dash mode: 1 = dashed outline, 2 = dashed spokes
    private int dashMode;

    //angle between neighbouring points
    private float angleStep;

    //highlight icon index
    private int selectedIndex;

    //scale of the highlighted icon, driven by an animator
    float iconScale;

    //baseRadius of circle
    private float baseRadius;

    //target radius of each point after the animation
    private List<Float> radii;
    /**
     * Raw scores from setData; animateScores maps each to a radius of value * baseRadius /
     * maxValue and needs at least five of them, since it builds animators for indices 0 to 4.
     */
    private List<Float> values;
    /**
     * Full-scale score, so a value equal to it lands on baseRadius; zero makes the float division
     * give an infinite radius, or NaN for a zero value.
     */
    private float maxValue;

    //centerCirclePostion
    private int centerX;
    private int centerY;

    /**
     * resolveAttr from app_xml
     */
    //lineColor
    private int spokeColor;

    /**
     * Line width in pixels for the outline and spokes, 5 when the attribute is absent.
     */
    private int strokeWidth;

    //size of icon
    private int iconSize;

    //text color, polygon fill color
    private int labelColor;
    private int fillColor;

    //spokes and outline
    private Paint linePaint;
    //plyFillArea
    private Paint polygonFillPaint;
    //FillIcon
    private Paint highlightPaint;
    //Text
    private Paint labelPaint;
    //score
    private Paint scorePaint;

    /**
     * Extra distance in pixels (15dp from defaultPadding) that drawLabels adds to each radius so
     * labels sit beyond their vertex.
     */
    private int labelPaddingDefault;


    /**
     * Plain anti-aliased paint used only for the background bitmap in onDraw.
     */
    private Paint strokeDummyPaint;
    private Paint iconPaint;

    /**
     * Y extents written by computePoint as a side effect (top vertex, lower left, lower right);
     * updateVerticesAndGradient uses them as the vertical span of the fill gradient.
     */
    private int topY;
    private int leftLowerY;
    private int rightLowerY;

    /**
     * One label per index; computePoint puts index 4 at the top and 0 to 3 clockwise from upper
     * right. setData replaces this array, which then needs at least pointCount entries.
     */
    private String[] labels = {"Seductive","Pure","Popular","Charming","Overall"};

    /**
     * Turned into text in drawLabels with String.valueOf, e.g. 8.5f becomes "8.5", and measured
     * with scorePaint.
     */
    private float[] scores ={8.5f,8.5f,8.8f, 7.0f,6.0f} ;

    //gradiant
    private int[] gradientColors;

    //gradiant
    private LinearGradient gradient;

    /**
     * animated positions of the points, used for the polygon, spokes and icons
     */
    Point [] points = null ;

    /**
     * One text paint per point, built by initPaints at alpha 0 so labels start invisible;
     * animateScores hands the selected one to its end listener.
     */
    Paint[] labelPaints = null;

    /**
     * Assigned only in the four-argument constructor, after init has run.
     */
    private Typeface typeface;


    public RadarSmileScoreView(Context context) {
        this(context, null);
    }

    public RadarSmileScoreView(Context context, @Nullable AttributeSet attrs) {
        // Passes a defStyleAttr of -1 on to the three-argument constructor, which runs init.
        this(context, attrs, -1);
    }

    public RadarSmileScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RadarSmileScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    }

    /**
     * Stores the references as given, without checks; gradientColors needs at least two entries
     * because updateVerticesAndGradient reads indices 0 and 1. Nothing is invalidated here, so the
     * view changes only once animateScores runs.
     */
    public final void setData(String[] labels, int[] gradientColors, List<Float> values, float maxValue) {
        this.labels = labels;
        this.gradientColors = gradientColors;
        this.values = values;
        this.maxValue = maxValue;

    }


    /**
     * Needs setData and layout first: baseRadius and the center come from onSizeChanged, so before
     * layout every radius is zero and each animator starts and ends at (0,0). selectedIndex must
     * be a valid index into labelPaints.
     */
    public final void animateScores(int selectedIndex) {

        // get animated data
        List<Float> values = this.values;
        float maxScore = this.maxValue;

        // Drops old radii, including the zero padding from onSizeChanged, so indices match values
        // again.
        if (this.radii.size() > 0) {
            this.radii.clear();
        }
        //compute  position
        for (int i = 0; i < values.size(); i++) {
            float value = values.get(i);
            // Example: value 8.5 with maxScore 10 and baseRadius 111 gives 94.35.
            float newRadius = value * baseRadius / maxScore;
            DebugLog.logVerboseWithCaller("newRadius" + i + ":" + newRadius);
            this.radii.add(newRadius);
        }
        // Records topY and the lower Y extents from the new radii and rebuilds the gradient before
        // any animator reads targets.
        updateVerticesAndGradient();

        //update selectedIndex
        this.selectedIndex = selectedIndex;

        // One set per fixed position 0 to 4, each computing its target from the new radii and
        // starting from the current center.
        AnimatorSet animatorSet0 = createPointAnimatorSet(0);
        AnimatorSet animatorSet1 = createPointAnimatorSet(1);
        AnimatorSet animatorSet2 = createPointAnimatorSet(2);
        AnimatorSet animatorSet3 = createPointAnimatorSet(3);
        AnimatorSet animatorSet4 = createPointAnimatorSet(4);
        AnimatorSet animatorSet = new AnimatorSet();
        //each point has its own animator set; all of them play together
        animatorSet.playTogether(animatorSet0, animatorSet1, animatorSet2, animatorSet3,animatorSet4);

        animatorSet.start();

        //display text of score
        Paint paint = labelPaints[selectedIndex];

        // Starts 250 ms after the vertex animators begin and runs 500 ms; the end listener
        // receives the selected label's paint.
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new ScoreAnimatorListener(this));
        animator.setStartDelay(250);
        animator.setDuration(500);
        animator.addListener(new RadarScoreAnimatorListener(this, paint));
        animator.start();
    }


    private void init(Context context, AttributeSet attrs) {
        labelPaddingDefault = defaultPadding(getContext());

        this.radii = new ArrayList<>();
        this.values = new ArrayList<>();

        // Attributes are read by raw index with defaults: 5 points, white spokes, dash mode 2, 5
        // px stroke, 30 px icon size, plus label and fill colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, faceapp.aging.ai.face.scanner.R.styleable.RadarScoreView);

        pointCount = typedArray.getInt(1,5);

        // With the default five points this is 2π/5, about 1.2566 rad or 72 degrees; computePoint
        // builds its five fixed directions from it.
        angleStep = (float) (2 * Math.PI / pointCount);

        spokeColor = typedArray.getColor(2, Color.parseColor("#ffffff"));

        dashMode = typedArray.getInt(3, 2);

        strokeWidth = typedArray.getDimensionPixelSize(4, 5);

        iconSize = typedArray.getDimensionPixelSize(10, 30);

        labelColor = typedArray.getColor(9, Color.parseColor("#601616"));

        fillColor = typedArray.getColor(6,Color.parseColor("#99fe5658"));

        typedArray.recycle();

        // Points are created at (0,0), so vertices, spokes and icons sit at the top-left corner
        // until their coordinates are changed.
        points = new Point[pointCount];

        for(int i = 0; i < pointCount; i++){
            Point p = new Point();
            points[i] = p;
        }

        // Runs after the colors and stroke width are read, since the paints are configured from
        // them.
        initPaints();

    }



    private void initPaints() {
        //Spoke
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(spokeColor);
        linePaint.setStyle(Paint.Style.STROKE);

        //poly
        polygonFillPaint = new Paint();
        polygonFillPaint.setAntiAlias(true);
        polygonFillPaint.setColor(fillColor);
        polygonFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //Circle
        highlightPaint = new Paint();
        highlightPaint.setAlpha(120);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Each label gets its own paint, so changing one label's alpha or text size leaves the
        // others as they are.
        labelPaints = new Paint[pointCount] ;
        //lable
        for (int i = 0; i < pointCount; i++) {
            labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            // Text size comes from the application context's resources, not this view's context.
            labelPaint.setTextSize(MainApp.getAppContext().getResources().getDimension(R.dimen.sp_12));
            labelPaint.setColor(labelColor);
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // Alpha is set after the color because setColor also sets alpha; each label starts
            // fully transparent.
            labelPaint.setAlpha(0);
            labelPaints[i] = labelPaint ;
        }


        //score
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setStyle(Paint.Style.FILL);
        scorePaint.setTypeface(typeface);

        strokeDummyPaint = new Paint();
        strokeDummyPaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Example: a 400x300 view gives min 300, half 150, times 0.74 = 111 px as the full-scale
        // radius.
        this.baseRadius = Math.min((float) height, (float) width) / 2F * 0.74F;

        // Pads radii with zeros up to five entries so drawing before animateScores finds a radius
        // for each index 0 to 4; existing entries are kept.
        for(int i = this.radii.size(); i < 5; ++i) {
            this.radii.add(0.0F);
        }

        this.centerX = width / 2;
        this.centerY = height / 2;

        this.viewWidth = width;
        this.viewHeight = height;

        this.invalidate();
    }

    //update all above value
    private void updateVerticesAndGradient() {
        int i;
        // The returned points are discarded; the loop runs only for the Y extents computePoint
        // records.
        for(i = 0; i < radii.size(); ++i) {
            computePoint(i, 0,radii);
        }

        int bottom = Math.max(leftLowerY,rightLowerY);

        // Example: topY 100 and lower Ys 280 and 281 give a gradient from y=100 to y=281, from
        // gradientColors[0] to gradientColors[1], with CLAMP holding the end colors beyond that
        // span.
        this.gradient = new LinearGradient(0.0F, (float)this.topY, 0.0F, (float) bottom  , this.gradientColors[0], this.gradientColors[1], Shader.TileMode.CLAMP);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is decoded and rescaled on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.gi);
        // resize
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();
        float scale ;
        // Both scales divide viewWidth, so the result is about viewWidth square; a 200x100 bitmap
        // in a 400 px wide view scales by 2 and 4 to 400x400.
        scale = (float) viewWidth / inWidth ;
        float scaleHeight = (float) viewWidth / inHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, inWidth, inHeight, matrix,true);

        int bitmapHeight = bitmap.getHeight()/2;
        int bitmapWidth = bitmap.getWidth()/2;
        // Offsets by half the scaled size to center the bitmap on the radar center; later draws
        // stack on top, so icons end up uppermost.
        canvas.drawBitmap(bitmap,this.centerX - bitmapWidth,this.centerY - bitmapHeight,strokeDummyPaint);
        drawPolygon(canvas);
        drawSpokes(canvas);
        drawLabels(canvas);
        drawIcons(canvas);

    }


    private AnimatorSet createPointAnimatorSet(int position) {
        // Targets come from the current radii, so animateScores must fill them first; X and Y run
        // as separate int animators from the center to the target, each listener getting the view
        // and position.
        Point point = computePoint(position, 0,radii);
        ValueAnimator animatorX = ValueAnimator.ofInt(this.centerX, point.x);
        animatorX.addUpdateListener(new RadarPointUpdater(this, position));
        ValueAnimator animatorY = ValueAnimator.ofInt(this.centerY, point.y);
        animatorY.addUpdateListener(new RadarPointAnimator(this, position));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(1000);

        return animatorSet;
    }


    //draw PATH
    private void drawPolygon(Canvas canvas) {
        Path mPath = new Path();
        int i;

        //dashed outline
        if (this.dashMode == 1) {
            Path dotPath = new Path();
            dotPath.addCircle(0, 0, 2, Path.Direction.CW);
            // Mode 1 stamps a circle of radius 2 every 5 px along strokes; the effect stays on the
            // shared linePaint, so drawSpokes also draws dotted in this mode.
            linePaint.setPathEffect(new PathDashPathEffect(dotPath, 5.0F, 0.0F, PathDashPathEffect.Style.ROTATE));
        }

        //build the polygon through all points
        for (i = 0; i < pointCount; ++i) {
            // Vertices join in index order (upper right, lower right, lower left, upper left, top)
            // and close() adds the edge from top back to upper right.
            Point point = points[i];

            if (i == 0) {
                mPath.moveTo(point.x, point.y);
            } else {
                mPath.lineTo(point.x, point.y);
            }
        }
        mPath.close();

        //draw line
        canvas.drawPath(mPath, this.linePaint);
        //draw poly inside
        canvas.drawPath(mPath, this.polygonFillPaint);

        //fill with the gradient when gradient colors are set
        if (this.gradientColors != null) {
            // The shader stays on the paint once set, so after the first frame both fill draws use
            // the gradient; only the very first fill uses flat fillColor.
            polygonFillPaint.setShader(this.gradient);
        }

        this.polygonFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(mPath, this.polygonFillPaint);

    }

    //draw spoke
    private void drawSpokes(Canvas canvas) {
        Path mPath = new Path();
        int i;

        //切换画笔类型,虚线
        if (dashMode == 2) {
            mPath.addCircle(0, 0, 2, Path.Direction.CW);
            // Mode 2 uses the same dot stamp; this path is then reset and reused for the spokes.
            linePaint.setPathEffect(new PathDashPathEffect(mPath, 5.0F, 0.0F, PathDashPathEffect.Style.ROTATE));
        }

        for(i = 0; i < pointCount; ++i) {
            // Reset each pass so every spoke is its own center-to-vertex segment rather than one
            // growing path.
            mPath.reset();
            //spoke core to position of each point
            mPath.moveTo((float) centerX, (float) centerY);
            mPath.lineTo(points[i].x, (float) points[i].y);
            canvas.drawPath(mPath, linePaint);
        }
    }


    //draw Label
    private void drawLabels(Canvas canvas) {
        int i;
        int x;
        int y;

        for(i = 0; i < pointCount; ++i) {
            // Same direction as the vertex but labelPaddingDefault farther out; each call also
            // rewrites topY or a lower Y extent with padded values, which
            // updateVerticesAndGradient recomputes before building a new gradient.
            x = computePoint(i, labelPaddingDefault, radii).x;
            y = computePoint(i, labelPaddingDefault, radii).y;

            // 10dp in pixels; at density 2 this is 20 px, so lower labels drop 10 px.
            int bottomGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());
            float labelWidth = this.labelPaints[i].measureText(this.labels[i]);
            String labelScore = String.valueOf(this.scores[i]);
            float scoreWidth = this.scorePaint.measureText(labelScore);
            Paint.FontMetrics fontMetrics = this.labelPaints[i].getFontMetrics();
            // Full text height from ascent to descent; drawText takes a baseline Y.
            int labelHeight = (int)(fontMetrics.descent - fontMetrics.ascent);

            // Upper right moves up 20 px and left 50 px; these are raw pixels, not dp, so they
            // shift differently across densities.
            if (i == 0){
                y -= 20 ;
                x -= 50 ;
            }

            if (i == 1) {
                y += bottomGap/2 ;
            } else if (i == 2) {
                // Lower left text is shifted left by its full width so it ends at the padded
                // point; a 60 px label at x=80 starts at x=20.
                x -= labelWidth ;
                y += bottomGap/2 ;
            } else if (i == 3) {
                // Upper left is shifted by labelWidth minus 50 px, so it ends 50 px right of the
                // point, and raised 20 px.
                x -= (labelWidth -50) ;
                y -= 20 ;
            } else if (i == 4) {
                // Top label is centered on the point and its baseline raised one text height so
                // the text sits above it.
                x -= labelWidth/2 ;
                y -= labelHeight ;
            }
            canvas.drawText(this.labels[i], (float) x, (float) y, labelPaints[i]);
        }
    }

    //draw icons
    private void drawIcons(Canvas canvas) {
        for(int i = 0; i < pointCount; ++i) {
            DebugLog.logVerbose("mNewRadius" + String.valueOf(this.radii.get(i)));
            int x = this.points[i].x ;
            int y = this.points[i].y ;
            // Only the selected icon, and only while iconScale is above 1.0, is scaled; iconScale
            // starts at 0, so until then every icon is drawn at decoded size. A 40x40 icon at
            // scale 1.2 becomes 48x48, drawn from (x-24, y-24).
            if (i == this.selectedIndex && this.iconScale > 1.0F) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.a_);
                Matrix matrix = new Matrix();
                matrix.postScale(this.iconScale, this.iconScale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                int bitmapHeight = bitmap.getHeight()/2;
                canvas.drawBitmap(bitmap, (float)(x - bitmap.getWidth() / 2), (float)(y - bitmapHeight), iconPaint);
            } else {
                Bitmap bitmap =  BitmapFactory.decodeResource(getResources(),R.mipmap.a_);
                int bitmapHeight = bitmap.getHeight()/2;
                canvas.drawBitmap(bitmap, (float)(x - bitmap.getWidth() / 2), (float)(y - bitmapHeight), iconPaint);
            }
        }
    }


    //compute each point position
    private Point computePoint(int postion, int requiredPadding, List<Float> radii ) {
        int x;
        int y;
        if (postion == 0){
            // Directions are fixed for five points, clockwise from straight up: 0 at angleStep, 1
            // at 180 degrees minus angleStep/2, 2 and 3 mirror them on the left, 4 straight up,
            // anything else (0,0). With center (200,200), radius 100 and 72 degrees: 0 is
            // (295,169), 1 is (258,280), 4 is (200,100), casts truncating.
            x = (int)((double) centerX +(double) (radii.get(postion) + requiredPadding) * Math.sin(angleStep));
            y = (int)((double) centerY - (double)(radii.get(postion) + requiredPadding) * Math.cos(angleStep));
          } else if (postion == 1) {
            x = (int)((double) centerX +(double) (radii.get(postion) + requiredPadding) * Math.sin(angleStep / 2.0F));
            y = (int)((double) centerY + (double)(radii.get(postion) + requiredPadding) * Math.cos(angleStep / 2.0F));
            // Positions 1, 2 and 4 store their Y in rightLowerY, leftLowerY and topY for the
            // gradient span.
            this.rightLowerY = y;
        } else if (postion == 2) {
            x = (int)((double) centerX -(double) (radii.get(postion) + requiredPadding) * Math.sin(angleStep / 2.0F));
            y = (int)((double) centerY + (double)(radii.get(postion) + requiredPadding) * Math.cos(angleStep / 2.0F));
            this.leftLowerY = y;
        } else if (postion == 3) {
            x = (int)((double) centerX -(double) (radii.get(postion) + requiredPadding) * Math.sin(angleStep));
            y = (int)((double)centerY - (double)(radii.get(postion) + requiredPadding) * Math.cos(angleStep));
        } else if (postion == 4) {
            x = 0 + this.centerX;
            y = (int)(centerY - (radii.get(postion) + requiredPadding));
            this.topY = y;
        } else {
            x = 0;
            y = 0;
        }
        return new Point(x, y);
    }

    private static int defaultPadding(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp rounded to the nearest pixel: density 1.5 gives 22.5 + 0.5 = 23 px, density 2 gives
        // 30 px.
        return (int)(density * 15.0F + 0.5F);
    }

    //pulse the label text size up to sp_18 and back
    static void animateLabelPulse(RadarSmileScoreView view, Paint paint) {
        // Grows from the paint's current text size to sp_18 and back; a repeat count of 2 gives
        // three 500 ms runs, 1.5 s in all, and with symmetric keyframes REVERSE keeps the same
        // shape.
        ValueAnimator animator = ValueAnimator.ofFloat(paint.getTextSize(),
                MainApp.getAppContext().getResources().getDimension(R.dimen.sp_18), paint.getTextSize());
        animator.addUpdateListener(new RadarTextSizeUpdater(view, paint));
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
        animator.start();
    }

    //pulse the highlighted icon scale
    static void animateIconPulse(RadarSmileScoreView view) {
        // Runs 1.0 to 1.2 and back with the same three 500 ms runs; drawIcons scales only above
        // 1.0, so the endpoints draw the icon at decoded size.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.2F, 1.0F);
        animator.addUpdateListener(new IconScaleUpdater(view));
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500);
        animator.start();
    }


}
