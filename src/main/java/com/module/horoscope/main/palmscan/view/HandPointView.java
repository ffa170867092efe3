/*
 * Draws the palm-scan overlay: a two-ring dot at each of four finger centers, then up to four hand
 * lines traced along their point lists, each capped by a colored dot once fully traced. The
 * constructor queues four 500 ms dot-radius animation sets. setHandInfo builds a path and
 * PathMeasure for each line present and appends an animator for that line. startAnimation plays
 * the whole queue one animator after another. onDraw reads the package-visible radius and progress
 * fields, which the update listeners write (PointRadiusUpdateListener writes indexRadius). It
 * divides every source coordinate by widthScale and heightScale to place it in view space.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.palmscan.HandImageMapper;
import com.module.horoscope.net.starparty.bean.AL;
import com.module.horoscope.net.starparty.bean.BL;
import com.module.horoscope.net.starparty.bean.Fingers;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.LL;
import com.module.horoscope.net.starparty.bean.WL;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HandPointView extends View {

    private Paint dotPaint, linePaint, circlePaint;
    /**
     * Scratch path that buildPath refills for each line in turn; each PathMeasure is given it
     * right after it is built, so a line is measured before the next line overwrites it.
     */
    private Path tempPath = null;
    /**
     * These four paths are reset and refilled on every onDraw with only the part of their line
     * traced so far, never the whole line.
     */
    private Path lifePath = null;
    private Path wisdomPath = null;
    private Path heartPath = null;
    private Path auxPath = null;

    private ValueAnimator lifeAnimator = null;
    private ValueAnimator wisdomAnimator = null;
    private ValueAnimator heartAnimator = null;
    private ValueAnimator auxAnimator = null;

    /**
     * Traced length of each line along its PathMeasure, from 0 up to that measure's getLength();
     * onDraw draws the segment up to this value.
     */
    float wisdomProgress, heartProgress, auxProgress, lifeProgress;
    /**
     * Each measure is created in setHandInfo only when its line exists, and onDraw uses a measure
     * only under the same null check on that line, so the two stay in step.
     */
    private PathMeasure lifeMeasure = null;
    private PathMeasure wisdomMeasure = null;
    private PathMeasure heartMeasure = null;
    private PathMeasure auxMeasure = null;

    /**
     * Divisors from source-image coordinates to view coordinates; both start at 0 and must be set
     * before setHandInfo, because buildPath already divides by them when the lines are measured.
     */
    private float widthScale = 0;
    private float heightScale = 0;
    /**
     * Inner and outer radii of the four finger dots, filled in by the constructor's animation sets
     * and read in onDraw; package-visible so the listener classes can write them.
     */
    float indexRadius = 0;
    float indexOuterRadius = 0;
    float littleRadius = 0;
    float littleOuterRadius = 0;
    float middleRadius = 0;
    float middleOuterRadius = 0;
    float ringRadius = 0;
    float ringOuterRadius = 0;

    /**
     * getDimension returns pixels, so these are loaded once from the app context's dp_2 and dp_5
     * dimensions and shared by every instance for the finger dots' range and the line end dots.
     */
    private final static float dotRadiusSmall;
    private final static float dotRadiusLarge;

    static {
        dotRadiusSmall = MainApp.getAppContext().getResources().getDimension(R.dimen.dp_2);
        dotRadiusLarge = MainApp.getAppContext().getResources().getDimension(R.dimen.dp_5);
    }

    /**
     * Played in order by startAnimation: the four dot sets added here first, then whatever line
     * animators setHandInfo appends; each call to setHandInfo appends more.
     */
    private List<Animator> animatorQueue = new ArrayList<>();

    public HandPointView(Context context) {
        this(context, null);
    }

    public HandPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HandPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        tempPath = new Path();

        //lines
        lifePath = new Path();
        wisdomPath = new Path();
        heartPath = new Path();
        auxPath = new Path();

        //finger dot radius animations
        ValueAnimator fingerScaleAnimator = ValueAnimator.ofFloat(0, dotRadiusSmall);
        ValueAnimator outerRadiusAnimator = ValueAnimator.ofFloat(dotRadiusSmall, dotRadiusLarge);
        fingerScaleAnimator.addUpdateListener(new PointRadiusUpdateListener(this));
        outerRadiusAnimator.addUpdateListener(new HandPointIndexRadiusListener(this));
        // Each of the four sets pairs an inner radius going from 0 to dotRadiusSmall with an outer
        // one going from dotRadiusSmall to dotRadiusLarge, both over 500 ms; the sets differ only
        // in which listeners receive the values.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fingerScaleAnimator, outerRadiusAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new HandPointStepListener(this));
        animatorQueue.add(animatorSet);

        ValueAnimator fingerTranslateAnimator = ValueAnimator.ofFloat(0, dotRadiusSmall);
        ValueAnimator outerAlphaAnimator = ValueAnimator.ofFloat(dotRadiusSmall, dotRadiusLarge);
        fingerTranslateAnimator.addUpdateListener(new HandPointUpdateListener(this));
        outerAlphaAnimator.addUpdateListener(new HandPointFloatUpdater(this));
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(fingerTranslateAnimator, outerAlphaAnimator);
        animatorSet2.setDuration(500);
        animatorSet2.addListener(new HandPointCompleteListener(this));
        animatorQueue.add(animatorSet2);

        ValueAnimator centerTranslateAnimator = ValueAnimator.ofFloat(0, dotRadiusSmall);
        ValueAnimator outerScaleAnimator = ValueAnimator.ofFloat(dotRadiusSmall, dotRadiusLarge);
        centerTranslateAnimator.addUpdateListener(new HandPointScaleUpdater(this));
        outerScaleAnimator.addUpdateListener(new HandPointRingRadiusListener(this));
        AnimatorSet centerAnimatorSet = new AnimatorSet();
        centerAnimatorSet.playTogether(centerTranslateAnimator, outerScaleAnimator);
        centerAnimatorSet.setDuration(500);
        centerAnimatorSet.addListener(new HandPointLittleTagListener(this));
        animatorQueue.add(centerAnimatorSet);

        ValueAnimator centerOuterRadiusAnimator = ValueAnimator.ofFloat(0, dotRadiusSmall);
        ValueAnimator centerAlphaAnimator = ValueAnimator.ofFloat(dotRadiusSmall, dotRadiusLarge);
        centerOuterRadiusAnimator.addUpdateListener(new HandPointLittleRadiusListener(this));
        centerAlphaAnimator.addUpdateListener(new HandPointOffsetUpdater(this));
        AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.playTogether(centerOuterRadiusAnimator, centerAlphaAnimator);
        animatorSet4.setDuration(500);
        animatorSet4.addListener(new HandPointEndListener(this));
        animatorQueue.add(animatorSet4);

        // Puts this view on a software layer, so its drawing is rasterized on the CPU instead of
        // through hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //画点
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLUE);
        dotPaint.setStrokeWidth(10);
        //画线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // circlePaint draws only the colored end dots of the lines; drawColoredDot sets its color
        // for each dot.
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setHandInfo has supplied data.
        if (handInfo == null) {
            return;
        }

        Fingers fingersInfo = handInfo.getFingers();
        Point indexPoint = fingersInfo.getIndex().getCenterPoint();
        // Compound division on the int fields truncates back to whole pixels: x 541 with
        // widthScale 1.5 gives 360.67, stored as 360.
        indexPoint.x /= widthScale;
        indexPoint.y /= heightScale;
        drawDotPair(canvas, indexPoint, indexRadius, indexOuterRadius);

        Point littlePoint = fingersInfo.getLittle().getCenterPoint();
        littlePoint.x /= widthScale;
        littlePoint.y /= heightScale;
        drawDotPair(canvas, littlePoint, littleRadius, littleOuterRadius);

        Point middlePoint = fingersInfo.getMiddle().getCenterPoint();
        middlePoint.x /= widthScale;
        middlePoint.y /= heightScale;
        drawDotPair(canvas, middlePoint, middleRadius, middleOuterRadius);

        Point ringPoint = fingersInfo.getRing().getCenterPoint();
        ringPoint.x /= widthScale;
        ringPoint.y /= heightScale;
        drawDotPair(canvas, ringPoint, ringRadius, ringOuterRadius);

        // Lines are drawn here in the order LL, WL, BL, AL, which is not the AL, WL, LL, BL order
        // in which setHandInfo queues their animations.
        LL llLine = handInfo.getLines().getLL();
        WL wlLine = handInfo.getLines().getWL();
        BL brokenLineGroup = handInfo.getLines().getBL();
        AL auxMask = handInfo.getLines().getAL();
        if (llLine != null) {
            lifePath.reset();
            // getSegment copies the first lifeProgress pixels of the measured line into lifePath,
            // starting with a moveTo, so the line grows on screen as the progress rises.
            lifeMeasure.getSegment(0, lifeProgress, lifePath, true);
            canvas.drawPath(lifePath, linePaint);
            // The end dot appears only when progress equals the full length exactly, the final
            // value that ValueAnimator.ofFloat(0, length) reaches.
            if (lifeProgress == lifeMeasure.getLength()) {
                List<Point> list = llLine.getPointList();
                if (handInfo.isLeft()) {
                    Collections.reverse(list);
                }
                // The dot sits one eighth of the way along the list: 40 points give index 40 / 8 =
                // 5.
                Point lifeDot = list.get(list.size() / 8);
                lifeDot.x /= widthScale;
                lifeDot.y /= heightScale;
                drawColoredDot(canvas, lifeDot, R.color.ds);
            }
        }
        if (wlLine != null) {
            wisdomPath.reset();
            wisdomMeasure.getSegment(0, wisdomProgress, wisdomPath, true);
            canvas.drawPath(wisdomPath, linePaint);
            if (wisdomProgress == wisdomMeasure.getLength()) {
                List<Point> list = wlLine.getPointList();
                if (handInfo.isLeft()) {
                    Collections.reverse(list);
                }
                // Integer division runs before the multiply: 40 points give 40 / 7 = 5, then 5 * 6
                // = 30, near six sevenths of the way along.
                Point wisdomDot = list.get(list.size() / 7 * 6);
                wisdomDot.x /= widthScale;
                wisdomDot.y /= heightScale;
                drawColoredDot(canvas, wisdomDot, R.color.e0);
            }
        }
        if (brokenLineGroup != null) {
            heartPath.reset();
            heartMeasure.getSegment(0, heartProgress, heartPath, true);
            canvas.drawPath(heartPath, linePaint);
            if (heartProgress == heartMeasure.getLength()) {
                List<Point> list = brokenLineGroup.getPointList();
                if (handInfo.isLeft()) {
                    Collections.reverse(list);
                }
                // Midpoint of the list: 40 points give index 20.
                Point heartDot = list.get(list.size() / 2);
                heartDot.x /= widthScale;
                heartDot.y /= heightScale;
                drawColoredDot(canvas, heartDot, R.color.dr);
            }
        }
        if (auxMask != null) {
            auxPath.reset();
            auxMeasure.getSegment(0, auxProgress, auxPath, true);
            canvas.drawPath(auxPath, linePaint);
            if (auxProgress == auxMeasure.getLength()) {
                List<Point> list = auxMask.getPointList();
                if (handInfo.isLeft()) {
                    Collections.reverse(list);
                }
                // This dot marks the list's first point after any reversal.
                Point auxDot = list.get(0);
                auxDot.x /= widthScale;
                auxDot.y /= heightScale;
                drawColoredDot(canvas, auxDot, R.color.dq);
            }
        }
    }

    /**
     * setColor runs first on every call because it also restores full alpha, undoing the 127 alpha
     * left by the previous pair; the half-transparent outer circle is drawn over the solid inner
     * one at the same center.
     */
    private void drawDotPair(Canvas mCanvas, Point point, float innerRadius, float outerRadius) {
        dotPaint.setColor(getResources().getColor(R.color.bx));
        mCanvas.drawCircle(point.x, point.y, innerRadius, dotPaint);
        dotPaint.setAlpha(127);
        mCanvas.drawCircle(point.x, point.y, outerRadius, dotPaint);
    }

    /**
     * Same inner and outer scheme as drawDotPair, but with the fixed dotRadiusSmall and
     * dotRadiusLarge radii and a color resource chosen by the caller.
     */
    private void drawColoredDot(Canvas canvas, Point dot, @ColorRes int colorId) {
        circlePaint.setColor(getResources().getColor(colorId));
        canvas.drawCircle(dot.x, dot.y, dotRadiusSmall, circlePaint);
        circlePaint.setAlpha(127);
        canvas.drawCircle(dot.x, dot.y, dotRadiusLarge, circlePaint);
    }

    /**
     * Builds a polyline in tempPath with moveTo on the first point and lineTo on each later one;
     * coordinates are divided as floats, with no truncation unlike onDraw. An empty or one-point
     * list leaves a path whose measured length is 0.
     */
    private void buildPath(List<Point> pointList) {
        tempPath.reset();
        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            if (i == 0) {
                tempPath.moveTo(point.x / widthScale, point.y / heightScale);
            } else {
                tempPath.lineTo(point.x / widthScale, point.y / heightScale);
            }
        }
    }

    HandAiInfo handInfo;

    /**
     * For each line present, builds its path, measures it and appends an animator that runs from 0
     * to that length over 1200 ms. Lines are queued as AL, WL, LL, BL, so startAnimation traces
     * them one after another, not together.
     */
    public final HandPointView setHandInfo(HandAiInfo handAiInfo) {
        handInfo = handAiInfo;

        //左右手共用，如果是左手记得顺序转换
        AL auxMask = handInfo.getLines().getAL();
        if (auxMask != null) {
            List<Point> list = auxMask.getPointList();
            if (handInfo.isLeft()) {
                Collections.reverse(list);
            }
            auxPath.reset();
            tempPath.reset();
            buildPath(list);

            auxMeasure = new PathMeasure();
            // forceClosed false measures an open polyline, so the length excludes a closing
            // segment back to the first point.
            auxMeasure.setPath(tempPath, false);
            auxAnimator = ValueAnimator.ofFloat(0, auxMeasure.getLength());
            auxAnimator.addUpdateListener(new HandPointAuxProgressUpdater(this));
            auxAnimator.addListener(new HandPointAnimEndListener(this));
            auxAnimator.setDuration(1200);
            // In a sequential set a start delay counts from the end of the previous animator; with
            // all four lines present the run lasts 4 * 500 + (1500 + 1200) + 3 * (1350 + 1200) =
            // 12350 ms.
            auxAnimator.setStartDelay(1500);
            animatorQueue.add(auxAnimator);
        }

        WL wlLine = handInfo.getLines().getWL();
        if (wlLine != null) {
            List<Point> list = wlLine.getPointList();
            if (handInfo.isLeft()) {
                Collections.reverse(list);
            }
            wisdomPath.reset();
            buildPath(list);

            wisdomMeasure = new PathMeasure();
            wisdomMeasure.setPath(tempPath, false);
            wisdomAnimator = ValueAnimator.ofFloat(0, wisdomMeasure.getLength());
            wisdomAnimator.addUpdateListener(new HandPointFloatListener(this));
            wisdomAnimator.addListener(new HandPointFinishListener(this));
            wisdomAnimator.setDuration(1200);
            HandImageMapper.getMaxHeight();
            wisdomAnimator.setStartDelay(1350);
            animatorQueue.add(wisdomAnimator);
        }

        LL llLine = handInfo.getLines().getLL();
        if (llLine != null) {
            List<Point> list = llLine.getPointList();
            if (handInfo.isLeft()) {
                Collections.reverse(list);
            }
            lifePath.reset();
            buildPath(list);

            lifeMeasure = new PathMeasure();
            lifeMeasure.setPath(tempPath, false);
            lifeAnimator = ValueAnimator.ofFloat(0, lifeMeasure.getLength());
            lifeAnimator.addUpdateListener(new HandPointLifeProgressUpdater(this));
            lifeAnimator.addListener(new HandPointLifeLineEndListener(this));
            lifeAnimator.setDuration(1200);
            HandImageMapper.getMaxHeight();
            lifeAnimator.setStartDelay(1350);
            animatorQueue.add(lifeAnimator);
        }

        BL brokenLineGroup = handInfo.getLines().getBL();
        if (brokenLineGroup != null) {
            List<Point> list = brokenLineGroup.getPointList();
            if (handInfo.isLeft()) {
                Collections.reverse(list);
            }
            heartPath.reset();
            buildPath(list);

            heartMeasure = new PathMeasure();
            heartMeasure.setPath(tempPath, false);
            heartAnimator = ValueAnimator.ofFloat(0, heartMeasure.getLength());
            heartAnimator.addUpdateListener(new HandPointProgressUpdater(this));
            heartAnimator.addListener(new HandPointResetListener(this));
            heartAnimator.setDuration(1200);
            HandImageMapper.getMaxHeight();
            heartAnimator.setStartDelay(1350);
            animatorQueue.add(heartAnimator);
        }

        // Returns this so the call can be chained with the scale setters.
        return this;
    }

    public final HandPointView setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public final HandPointView setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    private boolean canSetTag;

    public final boolean isCanSetTag() {
        return canSetTag;
    }

    public void setCanSetTag(boolean can) {
        this.canSetTag = can;
    }

    /**
     * Builds a new AnimatorSet from the queue as it stands when this is called, so setHandInfo
     * must come first for the line animators to play; animators added later are not in the running
     * set.
     */
    public final void startAnimation() {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animatorQueue);
        animSet.start();
    }

    HandLayout layout;

    public final void setLayout(HandLayout layout) {
        this.layout = layout;
    }
}
