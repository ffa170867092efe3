/*
 * Draws an animated face landmark overlay: dots at chosen landmark points, and lines traced along
 * paths through them. setContourPoints takes seven landmark lists and builds one path per feature
 * plus seven connector paths that join features. It loads each path into its own PathMeasure.
 * onDraw draws, for each feature, dots for the first points up to a count field, and for every
 * path the stretch from its start to a length held in a progress field. The start methods run
 * ValueAnimators from 0 to a list size or a path length, at 1000 ms per animator. setContourPoints
 * has to come before them and before any nonzero count, because it supplies the points onDraw
 * reads and the lengths the animators end at.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.face.FaceDetectAnimLayout;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the point lists, the per-feature counts and progress values, and a Path, PathMeasure and
 * scratch segment for each feature and connector; onDraw reads all of them on every frame.
 */
public class FaceDetectView extends View {
    private int viewHeight;
    private int viewWidth;
    /**
     * pointPaint fills the landmark dots and segmentPaint strokes every traced line; both use the
     * same resource color at alpha 200.
     */
    private Paint pointPaint;
    private Paint guidePaint;
    private Paint glowPaint;
    private Paint shadowPaint;
    private Paint segmentPaint;
    private Paint leftBrowPaint;
    private Paint eyePaint;
    private Paint browPaint;
    private Paint nosePaint;

    // 各部位已绘出的线段
    private Path jawSegment;
    private Path leftEyeSegment;
    private Path leftBrowSegment;
    private Path rightBrowSegment;
    private Path rightEyeSegment;
    private Path noseSegment;
    private Path lipSegment;

    /**
     * Each measure holds one feature path built in setContourPoints, and its getLength is the end
     * value for that feature's segment animation. A measure with no path set reports length 0.
     */
    private PathMeasure jawMeasure;
    private PathMeasure leftEyeMeasure;
    private PathMeasure leftBrowMeasure;
    private PathMeasure rightBrowMeasure;
    private PathMeasure rightEyeMeasure;
    private PathMeasure noseMeasure;
    private PathMeasure lipMeasure;

    /**
     * Dot radius in pixels, passed straight to drawCircle with no density scaling.
     */
    private int pointRadius = 6;

    /**
     * The view keeps the caller's list objects, not copies. Later edits to a list change where
     * onDraw puts dots, but the paths keep the coordinates read in setContourPoints.
     */
    List<Point> jawPoints;
    List<Point> leftEyePoints;
    List<Point> leftBrowPoints;
    List<Point> rightEyePoints;
    List<Point> rightBrowPoints;
    List<Point> nosePoints;
    List<Point> lipPoints;

    // 已显示的点数
    int jawCount = 0;
    /**
     * A jaw count of 5 draws dots only at indices 0, 2 and 4, because onDraw skips odd indices for
     * the jaw, brows, nose and lips. Each count must not exceed its list size, or onDraw's get
     * fails.
     */
    int leftEyeCount = 0;
    int leftBrowCount = 0;
    int rightEyeCount = 0;
    int rightBrowCount = 0;
    int noseCount = 0;
    int lipCount = 0;

    // 已绘出的线段长度
    float jawProgress;
    /**
     * Values are distances along the path in pixels, from 0 up to the matching measure's length.
     * getSegment pins a larger value to the length, and 0 draws nothing.
     */
    float leftEyeProgress;
    float leftBrowProgress;
    float rightBrowProgress;
    float rightEyeProgress;
    float noseProgress;
    float lipProgress;

    // 部位之间的连线
    private PathMeasure cheekLeftMeasure;
    /**
     * Connectors follow the same pattern as features: a route Path, a PathMeasure, a scratch
     * segment and a progress value each. The difference is that the routes are fields reused
     * across calls instead of new Paths.
     */
    private PathMeasure noseBridgeMeasure;
    private PathMeasure chinMeasure;
    private PathMeasure cheekRightMeasure;
    private PathMeasure foreheadLeftMeasure;
    private PathMeasure foreheadRightMeasure;
    private PathMeasure mouthMeasure;

    /**
     * Scratch paths that onDraw clears and refills on every frame with the traced part of each
     * connector.
     */
    private Path cheekLeftSegment;
    private Path noseBridgeSegment;
    private Path chinSegment;
    private Path cheekRightSegment;
    private Path foreheadLeftSegment;
    private Path foreheadRightSegment;
    private Path mouthSegment;

    /**
     * Connector routes, cleared and refilled by setContourPoints from fixed landmark indices.
     */
    private Path cheekLeftPath;
    private Path noseBridgePath;
    private Path chinPath;
    private Path cheekRightPath;
    private Path foreheadLeftPath;
    private Path foreheadRightPath;
    private Path mouthPath;

    /**
     * Connector progress in pixels along each route, read by onDraw the same way as the feature
     * progress values.
     */
    float cheekLeftProgress;
    float noseBridgeProgress;
    float chinProgress;
    float cheekRightProgress;
    float foreheadLeftProgress;
    float foreheadRightProgress;
    float mouthProgress;

    FaceDetectAnimLayout animLayout;

    /**
     * Delegates to the two-argument constructor, so three of the four constructors end in the
     * three-argument one's setup.
     */
    public FaceDetectView(Context context) {
        this(context, null);
    }

    public FaceDetectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sets up the paints, then empty paths and measures, then empty point lists. initPaints also
     * switches the view to a software layer before anything is drawn.
     */
    public FaceDetectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initPaths();
        initPointLists();
    }

    /**
     * Repeats the three setup calls itself, because it calls the four-argument super constructor
     * directly instead of chaining. That super constructor exists from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaceDetectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
        initPaths();
        initPointLists();
    }

    public final void setAnimLayout(FaceDetectAnimLayout animLayout) {
        this.animLayout = animLayout;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the new size in pixels on every size change.
        viewHeight = h;
        viewWidth = w;
    }

    /**
     * Builds every feature and connector path from fixed indices. The lists need at least this
     * many points: jaw 17, each eye 6, each brow 5, nose 9, lip 13. With a shorter list, get
     * throws partway through; measures set before that point keep their new paths and later ones
     * keep their old ones. Calling this again replaces all paths but leaves counts and progress as
     * they were.
     */
    public final void setContourPoints(List<Point> jawPoints, List<Point> leftEyePoints, List<Point> leftBrowPoints,
                                       List<Point> rightEyePoints, List<Point> rightBrowPoints, List<Point> nosePoints,
                                       List<Point> lipPoints) {
        this.jawPoints = jawPoints;
        this.leftEyePoints = leftEyePoints;
        this.leftBrowPoints = leftBrowPoints;
        this.rightEyePoints = rightEyePoints;
        this.rightBrowPoints = rightBrowPoints;
        this.nosePoints = nosePoints;
        this.lipPoints = lipPoints;

        // 下颚 0-16 的偶数点
        Path jawPath = new Path();
        // The jaw path uses only the even indices 0 to 16, which gives nine points and eight
        // straight lines, the same points onDraw marks with jaw dots.
        jawPath.moveTo(this.jawPoints.get(0).x, this.jawPoints.get(0).y);
        jawPath.lineTo(this.jawPoints.get(2).x, this.jawPoints.get(2).y);
        jawPath.lineTo(this.jawPoints.get(4).x, this.jawPoints.get(4).y);
        jawPath.lineTo(this.jawPoints.get(6).x, this.jawPoints.get(6).y);
        jawPath.lineTo(this.jawPoints.get(8).x, this.jawPoints.get(8).y);
        jawPath.lineTo(this.jawPoints.get(10).x, this.jawPoints.get(10).y);
        jawPath.lineTo(this.jawPoints.get(12).x, this.jawPoints.get(12).y);
        jawPath.lineTo(this.jawPoints.get(14).x, this.jawPoints.get(14).y);
        jawPath.lineTo(this.jawPoints.get(16).x, this.jawPoints.get(16).y);
        // forceClosed false keeps the jaw open, so its length is just the sum of the eight lines,
        // with no closing edge from 16 back to 0.
        jawMeasure.setPath(jawPath, false);
        // 左眼 0-5 闭合
        Path leftEyePath = new Path();
        leftEyePath.moveTo(this.leftEyePoints.get(0).x, this.leftEyePoints.get(0).y);
        leftEyePath.lineTo(this.leftEyePoints.get(1).x, this.leftEyePoints.get(1).y);
        leftEyePath.lineTo(this.leftEyePoints.get(2).x, this.leftEyePoints.get(2).y);
        leftEyePath.lineTo(this.leftEyePoints.get(3).x, this.leftEyePoints.get(3).y);
        leftEyePath.lineTo(this.leftEyePoints.get(4).x, this.leftEyePoints.get(4).y);
        leftEyePath.lineTo(this.leftEyePoints.get(5).x, this.leftEyePoints.get(5).y);
        // The eye is closed by this explicit line back to point 0, so the closing edge counts in
        // getLength and is traced last when progress reaches the full length.
        leftEyePath.lineTo(this.leftEyePoints.get(0).x, this.leftEyePoints.get(0).y);
        leftEyeMeasure.setPath(leftEyePath, false);
        // 左眉 0、2、4 点
        Path leftBrowPath = new Path();
        // Brows use points 0, 2 and 4, which gives two lines; onDraw also dots only these even
        // indices.
        leftBrowPath.moveTo(this.leftBrowPoints.get(0).x, this.leftBrowPoints.get(0).y);
        leftBrowPath.lineTo(this.leftBrowPoints.get(2).x, this.leftBrowPoints.get(2).y);
        leftBrowPath.lineTo(this.leftBrowPoints.get(4).x, this.leftBrowPoints.get(4).y);
        leftBrowMeasure.setPath(leftBrowPath, false);
        // 右眉 0、2、4 点
        Path rightBrowPath = new Path();
        rightBrowPath.moveTo(this.rightBrowPoints.get(0).x, this.rightBrowPoints.get(0).y);
        rightBrowPath.lineTo(this.rightBrowPoints.get(2).x, this.rightBrowPoints.get(2).y);
        rightBrowPath.lineTo(this.rightBrowPoints.get(4).x, this.rightBrowPoints.get(4).y);
        rightBrowMeasure.setPath(rightBrowPath, false);
        // 右眼 0-5 闭合
        Path rightEyePath = new Path();
        rightEyePath.moveTo(this.rightEyePoints.get(0).x, this.rightEyePoints.get(0).y);
        rightEyePath.lineTo(this.rightEyePoints.get(1).x, this.rightEyePoints.get(1).y);
        rightEyePath.lineTo(this.rightEyePoints.get(2).x, this.rightEyePoints.get(2).y);
        rightEyePath.lineTo(this.rightEyePoints.get(3).x, this.rightEyePoints.get(3).y);
        rightEyePath.lineTo(this.rightEyePoints.get(4).x, this.rightEyePoints.get(4).y);
        rightEyePath.lineTo(this.rightEyePoints.get(5).x, this.rightEyePoints.get(5).y);
        rightEyePath.lineTo(this.rightEyePoints.get(0).x, this.rightEyePoints.get(0).y);
        rightEyeMeasure.setPath(rightEyePath, false);
        // 鼻子 0-8 的偶数点，最后回到 2
        Path nosePath = new Path();
        nosePath.moveTo(this.nosePoints.get(0).x, this.nosePoints.get(0).y);
        nosePath.lineTo(this.nosePoints.get(2).x, this.nosePoints.get(2).y);
        nosePath.lineTo(this.nosePoints.get(4).x, this.nosePoints.get(4).y);
        nosePath.lineTo(this.nosePoints.get(6).x, this.nosePoints.get(6).y);
        nosePath.lineTo(this.nosePoints.get(8).x, this.nosePoints.get(8).y);
        // The last line goes back to point 2, not 0, so the nose path visits 0, 2, 4, 6, 8, 2 and
        // stays open at point 0.
        nosePath.lineTo(this.nosePoints.get(2).x, this.nosePoints.get(2).y);
        noseMeasure.setPath(nosePath, false);
        // 嘴巴 0-12 的偶数点
        Path lipPath = new Path();
        // The lip path runs over the seven even points 0 to 12 and is left open, with no line from
        // 12 back to 0.
        lipPath.moveTo(this.lipPoints.get(0).x, this.lipPoints.get(0).y);
        lipPath.lineTo(this.lipPoints.get(2).x, this.lipPoints.get(2).y);
        lipPath.lineTo(this.lipPoints.get(4).x, this.lipPoints.get(4).y);
        lipPath.lineTo(this.lipPoints.get(6).x, this.lipPoints.get(6).y);
        lipPath.lineTo(this.lipPoints.get(8).x, this.lipPoints.get(8).y);
        lipPath.lineTo(this.lipPoints.get(10).x, this.lipPoints.get(10).y);
        lipPath.lineTo(this.lipPoints.get(12).x, this.lipPoints.get(12).y);
        lipMeasure.setPath(lipPath, false);

        // 部位之间的连线
        cheekLeftPath.reset();
        // Zigzags between the left brow and left eye: brow 0, jaw 0, eye 0, back to brow 0, eye 1,
        // brow 2, eye 2, which is six lines in all.
        cheekLeftPath.moveTo(this.leftBrowPoints.get(0).x, this.leftBrowPoints.get(0).y);
        cheekLeftPath.lineTo(this.jawPoints.get(0).x, this.jawPoints.get(0).y);
        cheekLeftPath.lineTo(this.leftEyePoints.get(0).x, this.leftEyePoints.get(0).y);
        cheekLeftPath.lineTo(this.leftBrowPoints.get(0).x, this.leftBrowPoints.get(0).y);
        cheekLeftPath.lineTo(this.leftEyePoints.get(1).x, this.leftEyePoints.get(1).y);
        cheekLeftPath.lineTo(this.leftBrowPoints.get(2).x, this.leftBrowPoints.get(2).y);
        cheekLeftPath.lineTo(this.leftEyePoints.get(2).x, this.leftEyePoints.get(2).y);
        cheekLeftMeasure.setPath(cheekLeftPath, false);
        noseBridgePath.reset();
        // Joins left brow 4 to nose 0, then left eye 3 and 4, and ends at nose 2.
        noseBridgePath.moveTo(this.leftBrowPoints.get(4).x, this.leftBrowPoints.get(4).y);
        noseBridgePath.lineTo(this.nosePoints.get(0).x, this.nosePoints.get(0).y);
        noseBridgePath.lineTo(this.leftEyePoints.get(3).x, this.leftEyePoints.get(3).y);
        noseBridgePath.lineTo(this.leftEyePoints.get(4).x, this.leftEyePoints.get(4).y);
        noseBridgePath.lineTo(this.nosePoints.get(2).x, this.nosePoints.get(2).y);
        noseBridgeMeasure.setPath(noseBridgePath, false);
        chinPath.reset();
        // Same shape on the right side: right brow 0, nose 0, right eye 0 and 5, ending at nose 2.
        chinPath.moveTo(this.rightBrowPoints.get(0).x, this.rightBrowPoints.get(0).y);
        chinPath.lineTo(this.nosePoints.get(0).x, this.nosePoints.get(0).y);
        chinPath.lineTo(this.rightEyePoints.get(0).x, this.rightEyePoints.get(0).y);
        chinPath.lineTo(this.rightEyePoints.get(5).x, this.rightEyePoints.get(5).y);
        chinPath.lineTo(this.nosePoints.get(2).x, this.nosePoints.get(2).y);
        chinMeasure.setPath(chinPath, false);
        cheekRightPath.reset();
        // Right-side zigzag: brow 4, jaw 16, eye 3, back to brow 4, eye 2, brow 2, eye 1.
        cheekRightPath.moveTo(this.rightBrowPoints.get(4).x, this.rightBrowPoints.get(4).y);
        cheekRightPath.lineTo(this.jawPoints.get(16).x, this.jawPoints.get(16).y);
        cheekRightPath.lineTo(this.rightEyePoints.get(3).x, this.rightEyePoints.get(3).y);
        cheekRightPath.lineTo(this.rightBrowPoints.get(4).x, this.rightBrowPoints.get(4).y);
        cheekRightPath.lineTo(this.rightEyePoints.get(2).x, this.rightEyePoints.get(2).y);
        cheekRightPath.lineTo(this.rightBrowPoints.get(2).x, this.rightBrowPoints.get(2).y);
        cheekRightPath.lineTo(this.rightEyePoints.get(1).x, this.rightEyePoints.get(1).y);
        cheekRightMeasure.setPath(cheekRightPath, false);
        foreheadLeftPath.reset();
        // Starts at left eye 5, then goes to jaw 2, nose 4, lip 0 and jaw 4, and returns to nose
        // 4, so nose 4 appears twice and the route closes a triangle there.
        foreheadLeftPath.moveTo(this.leftEyePoints.get(5).x, this.leftEyePoints.get(5).y);
        foreheadLeftPath.lineTo(this.jawPoints.get(2).x, this.jawPoints.get(2).y);
        foreheadLeftPath.lineTo(this.nosePoints.get(4).x, this.nosePoints.get(4).y);
        foreheadLeftPath.lineTo(this.lipPoints.get(0).x, this.lipPoints.get(0).y);
        foreheadLeftPath.lineTo(this.jawPoints.get(4).x, this.jawPoints.get(4).y);
        foreheadLeftPath.lineTo(this.nosePoints.get(4).x, this.nosePoints.get(4).y);
        foreheadLeftMeasure.setPath(foreheadLeftPath, false);
        foreheadRightPath.reset();
        // Same pattern with right-side indices: right eye 4, jaw 14, nose 8, lip 6, jaw 12, back
        // to nose 8.
        foreheadRightPath.moveTo(this.rightEyePoints.get(4).x, this.rightEyePoints.get(4).y);
        foreheadRightPath.lineTo(this.jawPoints.get(14).x, this.jawPoints.get(14).y);
        foreheadRightPath.lineTo(this.nosePoints.get(8).x, this.nosePoints.get(8).y);
        foreheadRightPath.lineTo(this.lipPoints.get(6).x, this.lipPoints.get(6).y);
        foreheadRightPath.lineTo(this.jawPoints.get(12).x, this.jawPoints.get(12).y);
        foreheadRightPath.lineTo(this.nosePoints.get(8).x, this.nosePoints.get(8).y);
        foreheadRightMeasure.setPath(foreheadRightPath, false);
        mouthPath.reset();
        // Only two lines: lip 10 to jaw 8, then jaw 8 to lip 8.
        mouthPath.moveTo(this.lipPoints.get(10).x, this.lipPoints.get(10).y);
        mouthPath.lineTo(this.jawPoints.get(8).x, this.jawPoints.get(8).y);
        mouthPath.lineTo(this.lipPoints.get(8).x, this.lipPoints.get(8).y);
        mouthMeasure.setPath(mouthPath, false);

        // postInvalidate schedules a redraw and can be called off the UI thread. Counts and
        // progress are not reset, so the redraw shows the new points with whatever counts and
        // lengths were already set.
        postInvalidate();
    }

    /**
     * Rebuilds the whole picture on every frame from the count and progress fields. Dots come
     * first, then feature lines, then connector lines, so later drawings lie over earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;

        // i covers every index below jawCount, but only even ones are drawn. For example, jawCount
        // 17 gives the nine dots 0 to 16 that the jaw path passes through.
        for (i = 0; i < jawCount; i++) {
            if (i % 2 == 0) {
                canvas.drawCircle(jawPoints.get(i).x, jawPoints.get(i).y, pointRadius, this.pointPaint);
            }
        }

        // Eyes draw every point up to the count, since the eye paths use all six points.
        for (i = 0; i < leftEyeCount; i++) {
            canvas.drawCircle(leftEyePoints.get(i).x, leftEyePoints.get(i).y, pointRadius, this.pointPaint);
        }

        for (i = 0; i < leftBrowCount; i++) {
            if (i % 2 == 0) {
                canvas.drawCircle(leftBrowPoints.get(i).x, leftBrowPoints.get(i).y, pointRadius, this.pointPaint);
            }
        }

        for (i = 0; i < rightEyeCount; i++) {
            canvas.drawCircle(rightEyePoints.get(i).x, rightEyePoints.get(i).y, pointRadius, this.pointPaint);
        }

        for (i = 0; i < rightBrowCount; i++) {
            if (i % 2 == 0) {
                canvas.drawCircle(rightBrowPoints.get(i).x, rightBrowPoints.get(i).y, pointRadius, this.pointPaint);
            }
        }

        for (i = 0; i < noseCount; i++) {
            if (i % 2 == 0) {
                canvas.drawCircle(nosePoints.get(i).x, nosePoints.get(i).y, pointRadius, this.pointPaint);
            }
        }

        for (i = 0; i < lipCount; i++) {
            if (i % 2 == 0) {
                canvas.drawCircle(lipPoints.get(i).x, lipPoints.get(i).y, pointRadius, this.pointPaint);
            }
        }

        // getSegment appends to its destination path, so each scratch path is reset first;
        // otherwise traced pieces would pile up across frames.
        jawSegment.reset();
        // startWithMoveTo true starts the piece with a moveTo at distance 0. Example: with a jaw
        // length of 800 and jawProgress of 400, the line stops at the point halfway along the
        // jaw's total length.
        jawMeasure.getSegment(0.0F, jawProgress, jawSegment, true);
        canvas.drawPath(jawSegment, segmentPaint);

        leftEyeSegment.reset();
        leftEyeMeasure.getSegment(0.0F, leftEyeProgress, leftEyeSegment, true);
        canvas.drawPath(leftEyeSegment, segmentPaint);

        leftBrowSegment.reset();
        leftBrowMeasure.getSegment(0.0F, leftBrowProgress, leftBrowSegment, true);
        canvas.drawPath(leftBrowSegment, segmentPaint);

        rightBrowSegment.reset();
        rightBrowMeasure.getSegment(0.0F, rightBrowProgress, rightBrowSegment, true);
        canvas.drawPath(rightBrowSegment, segmentPaint);

        rightEyeSegment.reset();
        rightEyeMeasure.getSegment(0.0F, rightEyeProgress, rightEyeSegment, true);
        canvas.drawPath(rightEyeSegment, segmentPaint);

        noseSegment.reset();
        noseMeasure.getSegment(0.0F, noseProgress, noseSegment, true);
        canvas.drawPath(noseSegment, segmentPaint);

        lipSegment.reset();
        lipMeasure.getSegment(0.0F, lipProgress, lipSegment, true);
        canvas.drawPath(lipSegment, segmentPaint);

        // 部位之间的连线
        cheekLeftSegment.reset();
        noseBridgeSegment.reset();
        chinSegment.reset();
        cheekRightSegment.reset();
        foreheadLeftSegment.reset();
        foreheadRightSegment.reset();
        mouthSegment.reset();
        // All seven connector pieces are cut from distance 0, so each line grows from the first
        // point of its route, such as left brow 0 for the first zigzag.
        cheekLeftMeasure.getSegment(0.0f, cheekLeftProgress, cheekLeftSegment, true);
        noseBridgeMeasure.getSegment(0.0f, noseBridgeProgress, noseBridgeSegment, true);
        chinMeasure.getSegment(0.0f, chinProgress, chinSegment, true);
        cheekRightMeasure.getSegment(0.0f, cheekRightProgress, cheekRightSegment, true);
        foreheadLeftMeasure.getSegment(0.0f, foreheadLeftProgress, foreheadLeftSegment, true);
        foreheadRightMeasure.getSegment(0.0f, foreheadRightProgress, foreheadRightSegment, true);
        mouthMeasure.getSegment(0.0f, mouthProgress, mouthSegment, true);

        // Drawn last, so connector lines lie on top of feature lines and dots where they cross.
        canvas.drawPath(cheekLeftSegment, segmentPaint);
        canvas.drawPath(noseBridgeSegment, segmentPaint);
        canvas.drawPath(chinSegment, segmentPaint);
        canvas.drawPath(cheekRightSegment, segmentPaint);
        canvas.drawPath(foreheadLeftSegment, segmentPaint);
        canvas.drawPath(foreheadRightSegment, segmentPaint);
        canvas.drawPath(mouthSegment, segmentPaint);
    }

    /**
     * Starts with empty lists so the fields are not null before setContourPoints replaces them. A
     * start method called this early reads size 0, so its animator runs from 0 to 0.
     */
    private void initPointLists() {
        jawPoints = new ArrayList<Point>();
        leftEyePoints = new ArrayList<Point>();
        leftBrowPoints = new ArrayList<Point>();
        rightEyePoints = new ArrayList<Point>();
        rightBrowPoints = new ArrayList<Point>();
        nosePoints = new ArrayList<Point>();
        lipPoints = new ArrayList<Point>();
    }

    /**
     * Every paint that gets a color uses this single resource color.
     */
    private void initPaints() {
        // 使用软件图层
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The color is read once here in the constructor, so it does not change for the life of
        // the view.
        int paintColor = getResources().getColor(R.color.bw);
        // 画点用的画笔
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(paintColor);
        // setAlpha has to follow setColor, because setColor replaces the alpha with the color's
        // own alpha.
        this.pointPaint.setAlpha(200);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.pointPaint.setStrokeWidth(5.0F);
        this.guidePaint = new Paint();
        this.guidePaint.setAntiAlias(true);
        this.guidePaint.setAlpha(255);
        this.glowPaint = new Paint();
        this.glowPaint.setAntiAlias(true);
        this.glowPaint.setAlpha(255);
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setAlpha(255);
        // 画线段的画笔
        this.segmentPaint = new Paint();
        this.segmentPaint.setAntiAlias(true);
        this.segmentPaint.setColor(paintColor);
        this.segmentPaint.setAlpha(200);
        // STROKE draws only the outline of each path piece, 3 pixels wide. With FILL, drawPath
        // would fill the area enclosed by closed pieces such as a fully traced eye.
        this.segmentPaint.setStyle(Paint.Style.STROKE);
        this.segmentPaint.setStrokeWidth(3.0F);
        this.leftBrowPaint = new Paint();
        this.leftBrowPaint.setAntiAlias(true);
        this.leftBrowPaint.setColor(paintColor);
        this.leftBrowPaint.setStyle(Paint.Style.STROKE);
        this.leftBrowPaint.setStrokeWidth(5.0F);
        this.eyePaint = new Paint();
        this.eyePaint.setAntiAlias(true);
        this.eyePaint.setColor(paintColor);
        this.eyePaint.setStyle(Paint.Style.STROKE);
        this.eyePaint.setStrokeWidth(5.0F);
        this.browPaint = new Paint();
        this.browPaint.setAntiAlias(true);
        this.browPaint.setColor(paintColor);
        this.browPaint.setStyle(Paint.Style.STROKE);
        this.browPaint.setStrokeWidth(5.0F);
        this.nosePaint = new Paint();
        this.nosePaint.setAntiAlias(true);
        this.nosePaint.setColor(paintColor);
        this.nosePaint.setStyle(Paint.Style.STROKE);
        this.nosePaint.setStrokeWidth(5.0F);
    }

    /**
     * Creates each Path and PathMeasure once, so setContourPoints and onDraw reuse them instead of
     * allocating new ones on every frame.
     */
    private void initPaths() {
        this.jawSegment = new Path();
        this.leftEyeSegment = new Path();
        this.leftBrowSegment = new Path();
        this.rightBrowSegment = new Path();
        this.rightEyeSegment = new Path();
        this.noseSegment = new Path();
        this.lipSegment = new Path();

        this.cheekLeftSegment = new Path();
        this.noseBridgeSegment = new Path();
        this.chinSegment = new Path();
        this.cheekRightSegment = new Path();
        this.foreheadLeftSegment = new Path();
        this.foreheadRightSegment = new Path();
        this.mouthSegment = new Path();

        this.cheekLeftPath = new Path();
        this.noseBridgePath = new Path();
        this.chinPath = new Path();
        this.cheekRightPath = new Path();
        this.foreheadLeftPath = new Path();
        this.foreheadRightPath = new Path();
        this.mouthPath = new Path();

        this.jawMeasure = new PathMeasure();
        this.leftEyeMeasure = new PathMeasure();
        this.leftBrowMeasure = new PathMeasure();
        this.rightBrowMeasure = new PathMeasure();
        this.rightEyeMeasure = new PathMeasure();
        this.noseMeasure = new PathMeasure();
        this.lipMeasure = new PathMeasure();

        this.cheekLeftMeasure = new PathMeasure();
        this.noseBridgeMeasure = new PathMeasure();
        this.chinMeasure = new PathMeasure();
        this.cheekRightMeasure = new PathMeasure();
        this.foreheadLeftMeasure = new PathMeasure();
        this.foreheadRightMeasure = new PathMeasure();
        this.mouthMeasure = new PathMeasure();
    }

    /**
     * Animates an int from 0 to the jaw list size over 1000 ms. With 17 points the value ends at
     * 17, and a jaw count of 17 shows all nine even dots. The update and end listeners are both
     * built with this view.
     */
    public final void startJawAnimation() {
        ValueAnimator jawAnimation = ValueAnimator.ofInt(new int[]{0, this.jawPoints.size()});
        jawAnimation.setDuration(1000);
        jawAnimation.addUpdateListener(new FaceDetectFrameUpdater(this));
        jawAnimation.addListener(new FaceDetectCompleteListener(this));
        jawAnimation.start();
    }

    /**
     * playSequentially runs the eye animator and then the brow animator. setDuration on the set
     * gives each child 1000 ms, so the whole run takes 2000 ms, and the set's listener gets its
     * end callback only after the brow animator ends.
     */
    public final void startLeftFaceAnimation() {
        ValueAnimator leftEyeAnimation = ValueAnimator.ofInt(new int[]{0, this.leftEyePoints.size()});
        leftEyeAnimation.addUpdateListener(new FaceDetectIndexUpdater(this));
        ValueAnimator leftBrowAnimation = ValueAnimator.ofInt(new int[]{0, this.leftBrowPoints.size()});
        leftBrowAnimation.addUpdateListener(new FaceDetectLeftBrowCountUpdater(this));
        AnimatorSet leftFaceAnimation = new AnimatorSet();
        leftFaceAnimation.playSequentially(leftEyeAnimation, leftBrowAnimation);
        leftFaceAnimation.setDuration(1000);
        leftFaceAnimation.addListener(new FaceDetectFinishListener(this));
        leftFaceAnimation.start();
    }

    /**
     * Same two-step shape as the left side: right eye from 0 to its size, then right brow from 0
     * to its size, 2000 ms in total.
     */
    public final void startRightFaceAnimation() {
        ValueAnimator rightEyeAnimation = ValueAnimator.ofInt(new int[]{0, this.rightEyePoints.size()});
        rightEyeAnimation.addUpdateListener(new FaceDetectSegmentUpdater(this));
        ValueAnimator rightBrowAnimation = ValueAnimator.ofInt(new int[]{0, this.rightBrowPoints.size()});
        rightBrowAnimation.addUpdateListener(new FaceDetectProgressUpdater(this));
        AnimatorSet rightFaceAnimation = new AnimatorSet();
        rightFaceAnimation.playSequentially(rightEyeAnimation, rightBrowAnimation);
        rightFaceAnimation.setDuration(1000);
        rightFaceAnimation.addListener(new FaceDetectRightFaceEndListener(this));
        rightFaceAnimation.start();
    }

    /**
     * With nine nose points the value ends at 9, enough to reach the last of the five even dots, 0
     * to 8.
     */
    public final void startNoseAnimation() {
        ValueAnimator noseAnimation = ValueAnimator.ofInt(new int[]{0, this.nosePoints.size()});
        noseAnimation.setDuration(1000);
        noseAnimation.addUpdateListener(new FaceDetectFrameListener(this));
        noseAnimation.addListener(new FaceDetectAnimEndListener(this));
        noseAnimation.start();
    }

    /**
     * With thirteen lip points the value ends at 13, which covers the seven even dots 0 to 12.
     */
    public final void startLipAnimation() {
        ValueAnimator lipAnimation = ValueAnimator.ofInt(new int[]{0, this.lipPoints.size()});
        lipAnimation.setDuration(1000);
        lipAnimation.addUpdateListener(new FaceDetectLipCountUpdater(this));
        lipAnimation.addListener(new FaceDetectEndListener(this));
        lipAnimation.start();
    }

    /**
     * Runs a float from 0 to the jaw path length over 1000 ms. The length is read when this is
     * called, so calling it before setContourPoints gives 0 to 0. A later setContourPoints does
     * not change the end value of an animator that is already running.
     */
    public final void startJawSegmentAnimation() {
        ValueAnimator jawSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.jawMeasure.getLength()});
        jawSegmentAnimation.addUpdateListener(new ScaleUpdateListener(this));
        jawSegmentAnimation.setDuration(1000);
        jawSegmentAnimation.start();
    }

    /**
     * Same as the jaw animation, but the end value is the closed left eye length, which includes
     * the line back to point 0.
     */
    public final void startLeftEyeSegmentAnimation() {
        ValueAnimator leftEyeAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.leftEyeMeasure.getLength()});
        leftEyeAnimation.addUpdateListener(new FaceDetectFloatUpdater(this));
        leftEyeAnimation.setDuration(1000);
        leftEyeAnimation.start();
    }

    /**
     * The end value is the length of the two brow lines through points 0, 2 and 4.
     */
    public final void startLeftBrowSegmentAnimation() {
        ValueAnimator leftBrowSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.leftBrowMeasure.getLength()});
        leftBrowSegmentAnimation.addUpdateListener(new FaceDetectUpdateListener(this));
        leftBrowSegmentAnimation.setDuration(1000);
        leftBrowSegmentAnimation.start();
    }

    public final void startRightBrowSegmentAnimation() {
        ValueAnimator rightBrowSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.rightBrowMeasure.getLength()});
        rightBrowSegmentAnimation.addUpdateListener(new FaceDetectScaleUpdater(this));
        rightBrowSegmentAnimation.setDuration(1000);
        rightBrowSegmentAnimation.start();
    }

    public final void startRightEyeSegmentAnimation() {
        ValueAnimator rightEyeSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.rightEyeMeasure.getLength()});
        rightEyeSegmentAnimation.addUpdateListener(new FaceDetectAlphaUpdater(this));
        rightEyeSegmentAnimation.setDuration(1000);
        rightEyeSegmentAnimation.start();
    }

    /**
     * The nose length includes the final line back to point 2, so the animation ends after
     * retracing to that point.
     */
    public final void startNoseSegmentAnimation() {
        ValueAnimator noseSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.noseMeasure.getLength()});
        noseSegmentAnimation.addUpdateListener(new ProgressUpdateListener(this));
        noseSegmentAnimation.setDuration(1000);
        noseSegmentAnimation.start();
    }

    /**
     * The end value is the length of the open lip path, so the trace stops at point 12 without
     * closing.
     */
    public final void startLipSegmentAnimation() {
        ValueAnimator lipSegmentAnimation = ValueAnimator.ofFloat(new float[]{0.0F, this.lipMeasure.getLength()});
        lipSegmentAnimation.addUpdateListener(new FaceDetectLipSegmentUpdater(this));
        lipSegmentAnimation.setDuration(1000);
        lipSegmentAnimation.start();
    }

    /**
     * Runs all seven connector animators together. setDuration on the set gives each one 1000 ms,
     * so every connector finishes at the same moment whatever its length. For example, a 600 pixel
     * route moves three times as fast as a 200 pixel one. The caller's listener is added to the
     * set, not to the individual animators.
     */
    public final void startContourAnimation(AnimatorListenerAdapter listener) {
        ValueAnimator cheekLeftAnimation = this.createSegmentAnimator(this.cheekLeftMeasure.getLength(), 1);
        ValueAnimator noseBridgeAnimation = this.createSegmentAnimator(this.noseBridgeMeasure.getLength(), 2);
        ValueAnimator chinAnimation = this.createSegmentAnimator(this.chinMeasure.getLength(), 3);
        ValueAnimator cheekRightAnimation = this.createSegmentAnimator(this.cheekRightMeasure.getLength(), 4);
        ValueAnimator foreheadLeftAnimation = this.createSegmentAnimator(this.foreheadLeftMeasure.getLength(), 5);
        ValueAnimator foreheadRightAnimation = this.createSegmentAnimator(this.foreheadRightMeasure.getLength(), 6);
        ValueAnimator mouthAnimation = this.createSegmentAnimator(this.mouthMeasure.getLength(), 7);
        AnimatorSet contourAnimation = new AnimatorSet();
        contourAnimation.playTogether(cheekLeftAnimation, noseBridgeAnimation, chinAnimation, cheekRightAnimation,
                foreheadLeftAnimation, foreheadRightAnimation, mouthAnimation);
        contourAnimation.setDuration(1000);
        contourAnimation.start();
        contourAnimation.addListener(listener);
    }

    /**
     * Builds a float animator from 0 to the given length and passes the index to its listener.
     * startContourAnimation passes 1 for the left zigzag up to 7 for the lip-to-jaw route, in the
     * same order as the connector fields. The 1000 ms set here matches the duration the set
     * imposes anyway.
     */
    private ValueAnimator createSegmentAnimator(float length, int index) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0f, length});
        animator.addUpdateListener(new FieldUpdateListener(this, index));
        animator.setDuration(1000);
        return animator;
    }
}
