/*
 * Draws a five-sided radar chart. It has a frame with spokes, a translucent polygon whose vertices
 * sit at each score's share of maxScore, and a label and score beside each vertex. readAttributes
 * loads the style from XML, and initPaints builds the paints from those values, so it must run
 * after them. onSizeChanged sets the center and radius that every point from calculatePoint
 * depends on. draw then paints frame, spokes, value area and labels in that order, so later layers
 * cover earlier ones. The polygon follows animatedValues, while the text shows values.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

public class RadarScoreView extends View {
    private int sides;
    private float angleStep;
    private float radius;
    private int centerX,centerY;
    private int duration;
    /**
     * Distance in pixels that labels sit beyond each vertex, about 15dp.
     */
    private int padding = calculatePadding(getContext());
    private float maxScore;
    /**
     * Scores shown as text. The draw loops index this and the other per-vertex arrays from 0 to
     * sides - 1, so each array must hold at least sides entries.
     */
    private float[] values = {8.5f,8.5f,8.8f,7.0f,6.0f};
    /**
     * Scores that shape the value polygon. All start at zero, so the polygon collapses to the
     * center until they change.
     */
    private float[] animatedValues = {0.0f,0.0f,0.0f,0.0f,0.0f};
    private String[] labels = {"AAAA","BBBB","CCCC","DDDD","EEEE"};
    private int[] valueColors = {Color.parseColor("#32e31f"),
            Color.parseColor("#4e6bfe"),
            Color.parseColor("#de8417"),
            Color.parseColor("#fb55e1"),
            Color.parseColor("#333333")};

    private int strokeColor;
    private int fillColor;
    private int gridStyle;
    private int strokeWidth;
    private int labelTextSize;
    private int labelColor;
    private int valueTextSize;
    private int valueTextColor;
    private Typeface typeface;
    private Paint fillPaint;
    private Paint gridPaint;
    private Paint labelPaint;
    private Paint valueTextPaint;
    private Paint valuePaint;

    public RadarScoreView(Context context) {
        this(context, null);
    }

    public RadarScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadarScoreView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();

    }

    @TargetApi(21)
    public RadarScoreView(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        readAttributes(context, attrs);
        initPaints();
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        // Attributes are read by their index in the RadarScoreView styleable. Defaults apply when
        // one is absent, such as 5 sides and a maxScore of 10.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarScoreView);
        sides =  a.getInt(1,5);
        // Angle between neighbouring vertices. With 5 sides it is 2π/5, or 72 degrees, which
        // calculatePoint uses to tilt the side vertices.
        angleStep = (float) (Math.PI * 2 / sides);
        maxScore = a.getFloat(5,10);
        strokeColor = a.getColor(2, Color.parseColor("#000000"));
        gridStyle = a.getInt(3,1);
        strokeWidth = a.getDimensionPixelSize(4,2);
        labelTextSize = a.getDimensionPixelSize(10,13);
        labelColor = a.getColor(9,Color.parseColor("#000000"));
        valueTextSize = a.getDimensionPixelSize(8,13);
        valueTextColor  = a.getColor(7,Color.parseColor("#000000"));
        fillColor   = a.getColor(6,Color.parseColor("#000000"));
        duration = a.getInt(0,1000);
        // recycle returns the TypedArray, so it must not be read after this.
        a.recycle();

    }

    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setColor(strokeColor);
        gridPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        valuePaint = new Paint();
        // No color is set, so the polygon uses Paint's default black at alpha 120 of 255 and lets
        // the frame show through.
        valuePaint.setAlpha(120);
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);

        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setTextSize(valueTextSize);
        valueTextPaint.setColor(valueTextColor);
        valueTextPaint.setStyle(Paint.Style.FILL);
        valueTextPaint.setTypeface(typeface);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is half of half the smaller side, plus 15px. A 600x400 view gives length 200,
        // radius 115 and center (300, 200).
        float length = Math.min(h, w) / 2f;
        radius = length * 0.5f + 15;

        centerX = w/2;
        centerY = h/2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Path framePath = new Path();
        // Style 2 makes the grid dotted by stamping a circle of radius 1 every 5px along each
        // stroke. The effect stays on gridPaint for the spokes too.
        if(gridStyle == 2){
            Path dotPath = new Path();
            dotPath.addCircle(0,0,1,Path.Direction.CW);
            gridPaint.setPathEffect(new PathDashPathEffect(dotPath,5,0,PathDashPathEffect.Style.ROTATE));
        }
        for(int i=0; i<sides; i++){
            if(i==0){
                framePath.moveTo(calculatePoint(i,0,1).x,calculatePoint(i,0,1).y);
            }else{
                framePath.lineTo(calculatePoint(i,0,1).x,calculatePoint(i,0,1).y);
            }
        }
        framePath.close();
        // The outline is stroked first, then fillPaint draws over the same path.
        canvas.drawPath(framePath,gridPaint);
        canvas.drawPath(framePath,fillPaint);
        drawSpokes(canvas);

        drawValueArea(canvas);

        drawLabels(canvas);
    }


    private void drawSpokes(Canvas canvas){
        Path spokePath = new Path();
        // Same dotted effect as in draw. The circle added to spokePath is cleared by reset before
        // the first spoke is built.
        if(gridStyle == 2){
            spokePath.addCircle(0,0,1,Path.Direction.CW);
            gridPaint.setPathEffect(new PathDashPathEffect(spokePath,5,0,PathDashPathEffect.Style.ROTATE));
        }
        // One line from the center to each vertex, reusing the path after each reset.
        for(int i = 0; i < sides; i++){
            spokePath.reset();
            spokePath.moveTo(centerX, centerY);
            spokePath.lineTo(calculatePoint(i, 0, 1).x, calculatePoint(i, 0, 1).y);
            canvas.drawPath(spokePath, gridPaint);
        }



    }

    private void drawValueArea(Canvas canvas){
        Path area = new Path();
        for(int i=0; i<sides; i++){
            // Fraction of the full radius for this vertex: a value of 8.5 with a maxScore of 10
            // places it 85% of the way out.
            float ratio = animatedValues[i]/maxScore;
            int x = calculatePoint(i, 0, ratio).x;
            int y = calculatePoint(i, 0, ratio).y;

            if(i == 0){
                area.moveTo(x,y);
            }else{
                area.lineTo(x,y);
            }
        }
        area.close();

        // The area is drawn twice, stroked then filled. The style then ends as FILL_AND_STROKE,
        // matching initPaints.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(area, valuePaint);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(area, valuePaint);
    }

    private void drawLabels(Canvas canvas){
        for(int i=0; i<sides; i++){
            // Each label is anchored at its vertex pushed outward by padding.
            int x = calculatePoint(i, padding, 1).x;
            int y = calculatePoint(i, padding, 1).y;
            int padding_text_h = 10;
            // 10dp in pixels; at density 2 this is 20, so labels 1 and 2 drop by 10px.
            int padding_text_h_dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_text_h, this.getResources().getDisplayMetrics());
            float lableWidth = labelPaint.measureText(labels[i]);
            float valueWidth = valueTextPaint.measureText(String.valueOf(values[i]));
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            // Line height of the label font. It lifts the top label and places each score one line
            // below its label's baseline.
            float fontHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
            int int_fontHeight = (int)fontHeight;
            // Vertices 2 and 3 lie left of center, so their labels shift left by their own width
            // to end at the anchor. Vertex 4 is the top, so its label is centered on it and lifted
            // one line.
            if(i==1){
                y += padding_text_h_dp/2;
            }else if(i==2){
                x -= lableWidth;
                y += padding_text_h_dp/2;
            }else if(i == 3){
                x -= lableWidth;
            }else if(i == 4){
                x -= lableWidth/2f;
                y -= int_fontHeight;
            }
            canvas.drawText(labels[i], x, y, labelPaint);
            // Each score is tinted with its own entry in valueColors.
            valueTextPaint.setColor(valueColors[i]);
            // center the value text under the label
            if(lableWidth>valueWidth){
                // Both branches shift by half the width difference. A 40px label over a 20px score
                // moves the score 10px right of the label's start.
                canvas.drawText(String.valueOf(values[i]), x+(lableWidth/2-valueWidth/2),y+fontHeight, valueTextPaint);
            }else {
                canvas.drawText(String.valueOf(values[i]), x-(valueWidth/2 - lableWidth/2),y+fontHeight, valueTextPaint);
            }

        }
    }

    // vertex of the given position, pushed out by padding and scaled by ratio
    private Point calculatePoint(int position, int padding, float ratio){
        // Vertices run clockwise from the upper right. 0 is upper right at 72 degrees from
        // vertical, 1 and 2 are lower right and lower left at 36 degrees below center, 3 is upper
        // left and 4 is straight up. Positions outside 0 to 4 return (0, 0).
        int x;
        int y;
        if(position == 0) {
            // With center (300, 200), radius 115, padding 0 and ratio 1, vertex 0 lands near (409,
            // 164), since sin 72° is about 0.951 and cos 72° about 0.309.
            x = (int) (centerX + (radius + padding) * Math.sin(angleStep) * ratio);
            y = (int) (centerY - (radius + padding) * Math.cos(angleStep) * ratio);
        }else if(position == 1){
            x = (int)(centerX +(radius+padding)*Math.sin(angleStep/2)*ratio);
            y = (int)(centerY +(radius+padding)*Math.cos(angleStep/2)*ratio);
        }else if(position == 2){
            // Vertex 2 alone reaches 20px further out than the others.
            x = (int)(centerX -(radius+20+padding)*Math.sin(angleStep/2)*ratio);
            y = (int)(centerY +(radius+20+padding)*Math.cos(angleStep/2)*ratio);
        }else if(position == 3){
            x = (int)(centerX -(radius+padding)*Math.sin(angleStep)*ratio);
            y = (int)(centerY -(radius+padding)*Math.cos(angleStep)*ratio);
        }else if(position == 4){
            x= centerX;
            y= (int)(centerY - (radius+padding)*ratio);

        }else{
            x = 0;
            y = 0;
        }

        return new Point(x,y);
    }


    private static int calculatePadding(Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; density 2 gives 30.5, which
        // becomes 30.
        return (int) ( context.getResources().getDisplayMetrics().density * 15 + 0.5f );
    }
}
