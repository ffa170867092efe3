/*
 * Builds the splash-screen animation of three ball images rising from the bottom edge of the
 * screen. onFinishInflate gives each ball a quadratic curve sized from the screen dimensions, plus
 * a ValueAnimator that runs from 0 to that curve's length and hands its progress to a listener
 * holding the PathMeasure. Each ball also gets an alpha fade from 0 to 1 and back to 0, and the
 * three groups play together in one shared set. setListener attaches a wrapped caller listener to
 * that set and only works after inflation has created it.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.amazon.utils.ScreenUtils;

import faceapp.aging.ai.face.scanner.R;

public class SplashBallLayout extends FrameLayout {
    AppCompatImageView ball1;
    AppCompatImageView ball2;
    AppCompatImageView ball3;
    private int screenWidth;
    private int screenHeight;

    /**
     * Null until onFinishInflate builds it, which is why setListener checks it.
     */
    private AnimatorSet animatorSet = null;

    public SplashBallLayout(@NonNull Context context) {
        super(context);
    }

    public SplashBallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashBallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public SplashBallLayout(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ball1 = (AppCompatImageView) findViewById(R.id.ball1);
        ball2 = (AppCompatImageView) findViewById(R.id.ball2);
        ball3 = (AppCompatImageView) findViewById(R.id.ball3);

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        animatorSet = new AnimatorSet();

        // Coordinates use integer division before scaling; on a 1080x1920 screen this curve starts
        // at (590, 1920), bends toward (320, 1096) and ends at (440, 274).
        Path path1 = new Path();
        path1.moveTo(screenWidth / 2 + 50, screenHeight);
        path1.quadTo((screenWidth / 4) * 1 + 50, (screenHeight / 7) * 4, screenWidth / 2 - 100, screenHeight / 7);
        PathMeasure pathMeasure1 = new PathMeasure();
        pathMeasure1.setPath(path1, false);
        AnimatorSet animatorSet1 = new AnimatorSet();
        // Animates the distance travelled along the curve in pixels; a PathMeasure can turn such a
        // distance into a point on the path.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure1.getLength());
        valueAnimator.addUpdateListener(new OffsetBallPathAnimator(this, pathMeasure1));
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ball1, "alpha", 0, 1f, 0);
        objectAnimator1.addUpdateListener(new SplashBallUpdateListener(this));
        animatorSet1.playTogether(valueAnimator, objectAnimator1);

        Path path2 = new Path();
        path2.moveTo(screenWidth / 4, screenHeight);
        path2.quadTo(screenWidth / 2 - 10, screenHeight - 80, screenWidth / 2 + 50, screenHeight / 6);
        PathMeasure pathMeasure2 = new PathMeasure();
        pathMeasure2.setPath(path2, false);
        AnimatorSet animatorSet2 = new AnimatorSet();
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, pathMeasure2.getLength());
        valueAnimator2.addUpdateListener(new BallPathAnimator(this, pathMeasure2));
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ball2, "alpha", 0, 1f, 0);
        objectAnimator2.addUpdateListener(new SplashAlphaListener(this));
        animatorSet2.playTogether(valueAnimator2, objectAnimator2);
        // Only the second ball waits a second before starting, so it trails the others.
        animatorSet2.setStartDelay(1000);

        Path path3 = new Path();
        path3.moveTo(screenWidth / 2 + 100, screenHeight);
        path3.quadTo((screenWidth / 7) * 6 + 200, screenHeight / 7 + 150, screenWidth / 2 + 100, screenHeight / 8);
        PathMeasure pathMeasure3 = new PathMeasure();
        pathMeasure3.setPath(path3, false);
        AnimatorSet animatorSet3 = new AnimatorSet();
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, pathMeasure3.getLength());
        valueAnimator3.addUpdateListener(new PathAnimatorListener(this, pathMeasure3));
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(ball3, "alpha", 0, 1f, 0);
        objectAnimator3.addUpdateListener(new SplashBallAlphaUpdater(this));
        animatorSet3.playTogether(valueAnimator3, objectAnimator3);

        // The 4000 ms duration and decelerating interpolator set on this parent are applied to
        // every child animator, replacing their own durations. The second group keeps its 1000 ms
        // start delay, so that ball finishes about a second later.
        animatorSet.playTogether(animatorSet1, animatorSet2, animatorSet3);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(4000);
    }

    public void setListener(final AnimatorListenerAdapter listener) {
        if (animatorSet == null) {
            return;
        }

        // Does nothing if called before onFinishInflate; each call adds another wrapper, so
        // repeated calls stack listeners.
        animatorSet.addListener(new SplashBallAnimatorListener(this, listener));
    }

}
