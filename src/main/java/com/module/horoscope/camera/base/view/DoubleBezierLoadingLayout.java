/*
 * Animates six star images upward along fixed Bezier paths as one looping loading effect, while
 * each star also cycles its alpha. onFinishInflate finds the stars and sizes every path from a
 * content area derived from the screen size. For each star it pairs a path-distance animator,
 * whose updater moves the star, with an alpha animator in a per-star set that has a staggered
 * start delay. All six sets go into the shared animatorSet, which playAnimation starts,
 * stopAnimation cancels and setListener observes.
 */
package com.module.horoscope.camera.base.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amazon.utils.ScreenUtils;

import faceapp.aging.ai.face.scanner.R;

public class DoubleBezierLoadingLayout extends FrameLayout {
    private int contentWidth;
    private int contentHeight;
    /**
     * Stays null when the view is built in code instead of inflated from XML, because only
     * inflation calls onFinishInflate; the public methods check for this.
     */
    private AnimatorSet animatorSet = null;
    /**
     * Package-visible so the updater classes can move and fade the stars; assigned in
     * onFinishInflate.
     */
    AppCompatImageView star1;
    AppCompatImageView star2;
    AppCompatImageView star3;
    AppCompatImageView star4;
    AppCompatImageView star5;
    AppCompatImageView star6;

    public DoubleBezierLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public DoubleBezierLoadingLayout(@NonNull Context context, @Nullable AttributeSet
            attrs) {
        super(context, attrs);
    }

    public DoubleBezierLoadingLayout(@NonNull Context context, @Nullable AttributeSet
            attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DoubleBezierLoadingLayout(@NonNull Context context, @Nullable AttributeSet
            attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        star1 = (AppCompatImageView) findViewById(R.id.star1);
        star2 = (AppCompatImageView) findViewById(R.id.star2);
        star3 = (AppCompatImageView) findViewById(R.id.star3);
        star4 = (AppCompatImageView) findViewById(R.id.star4);
        star5 = (AppCompatImageView) findViewById(R.id.star5);
        star6 = (AppCompatImageView) findViewById(R.id.star6);
        // Content area in pixels: screen width minus twice dp_22, and screen height minus dp_10
        // and dp_23; the examples below use contentWidth 1000 and contentHeight 1400.
        contentWidth = (int) (ScreenUtils.getScreenWidth() - getResources().getDimension
                (R.dimen.dp_22) * 2);
        contentHeight = (int) (ScreenUtils.getScreenHeight() - getResources().getDimension
                (R.dimen.dp_10) - getResources().getDimension(R.dimen.dp_23));
        animatorSet = new AnimatorSet();

        // Integer division runs before the multiply, so contentHeight / 7 * 3 is 200 * 3 = 600,
        // not 4200 / 7.
        int startX = contentWidth / 2 + 50;
        int startY = contentHeight;
        int endX = contentWidth / 2 - 100;
        int endY = contentHeight / 7 * 3;
        int controlOneX = contentWidth / 4 + 50;
        int controlOneY = contentHeight / 7 * 5;
        int controlTwoX = contentWidth / 2 + 20;
        int controlTwoY = contentHeight / 7 + 100;

        Path path = new Path();
        path.moveTo(startX, startY);
        // With the example sizes, star 1 starts at (550, 1400) and bends through control (300,
        // 1000) to (400, 600).
        path.quadTo(controlOneX, controlOneY, endX, endY);
        // The second curve goes through control (520, 300) to (420, -500); every path ends at y
        // -500, above the layout's top, so each star rises out of view before its loop restarts at
        // the bottom.
        path.quadTo(controlTwoX, controlTwoY, contentWidth / 2 - 80, -500);

        PathMeasure pathMeasure = new PathMeasure();
        // false keeps the path open, so the measured length covers only the drawn curves, with no
        // closing segment back to the start.
        pathMeasure.setPath(path, false);

        AnimatorSet star1AnimatorSet = new AnimatorSet();

        // Animates a distance along the path from 0 to its full length; Star1PathUpdater turns
        // each distance into a position.
        ValueAnimator star1AnimatorFloat = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        star1AnimatorFloat.addUpdateListener(new Star1PathUpdater(this, pathMeasure));

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(star1, "alpha", 0.4f, 0.7f,
                0.3f);
        alphaAnimator.addUpdateListener(new Star1AlphaUpdater(this));

        // Both animators repeat forever and restart from their first value, so the star jumps back
        // to the path start, and no star set ever ends by itself.
        star1AnimatorFloat.setRepeatCount(ValueAnimator.INFINITE);
        star1AnimatorFloat.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        star1AnimatorSet.playTogether(star1AnimatorFloat, alphaAnimator);

        int startX2 = contentWidth / 3;
        int startY2 = contentHeight;
        int endX2 = contentWidth / 3 - 100;
        // << 2 multiplies by 4: 1400 / 7 is 200, giving 800.
        int endY2 = contentHeight / 7 << 2;
        int controlOneX2 = contentWidth / 2;
        int controlOneY2 = contentHeight / 7 * 5;
        int controlTwoX2 = contentWidth / 5;
        int controlTwoY2 = contentHeight / 2 - 200;

        Path path2 = new Path();
        path2.moveTo(startX2, startY2);
        path2.quadTo(controlOneX2, controlOneY2, endX2, endY2);
        // The second curve's control point sits at x -100, left of the layout edge, so the star
        // swings left before reaching (contentWidth / 5, -500).
        path2.quadTo(-100, controlTwoY2, controlTwoX2, -500);

        PathMeasure pathMeasure2 = new PathMeasure();
        pathMeasure2.setPath(path2, false);

        AnimatorSet star2AnimatorSet = new AnimatorSet();
        ValueAnimator star2AnimatorFloat = ValueAnimator.ofFloat(0f, pathMeasure2.getLength());

        star2AnimatorFloat.addUpdateListener(new Star2PathUpdater(this, pathMeasure2));

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(star2, "alpha", 0.4f, 1.0f,
                0.6f);

        alphaAnimator2.addUpdateListener(new Star2AlphaUpdater(this));

        star2AnimatorFloat.setRepeatCount(ValueAnimator.INFINITE);
        star2AnimatorFloat.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator2.setRepeatMode(ValueAnimator.RESTART);
        star2AnimatorSet.playTogether(star2AnimatorFloat, alphaAnimator2);
        // Start delays step by 250 ms (0, 250, 500, 750, 1000, 1250), so the stars set off one
        // after another.
        star2AnimatorSet.setStartDelay(250);

        int startX3 = contentWidth;
        int startY3 = contentHeight;
        int endX3 = contentWidth;
        int controlOneX3 = contentWidth / 2;
        int controlOneY3 = contentHeight / 7 * 5;

        Path path3 = new Path();
        // Star 3 is a single curve from the bottom-right corner, pulled toward the middle by
        // (contentWidth / 2, contentHeight / 7 * 5), then back to x contentWidth at y -500.
        path3.moveTo(startX3, startY3);
        path3.quadTo(controlOneX3, controlOneY3, endX3, -500);

        PathMeasure pathMeasure3 = new PathMeasure();
        pathMeasure3.setPath(path3, false);

        AnimatorSet star3AnimatorSet = new AnimatorSet();
        ValueAnimator star3Animator = ValueAnimator.ofFloat(0, pathMeasure3.getLength());
        star3Animator.addUpdateListener(new Star3PathUpdater(this, pathMeasure3));
        ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(star3, "alpha", 0.2f, 0.4f, 0.2f);
        alphaAnimator3.addUpdateListener(new Star3AlphaUpdater(this));

        star3Animator.setRepeatCount(ValueAnimator.INFINITE);
        star3Animator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator3.setRepeatMode(ValueAnimator.RESTART);
        star3AnimatorSet.playTogether(star3Animator, alphaAnimator3);
        star3AnimatorSet.setStartDelay(500);

        int startX4 = contentWidth / 8;
        int startY4 = contentHeight;
        // 1000 / 7 truncates to 142 before the multiply, giving 710; star 4 runs from (125, 1400)
        // via control (700, 1000) to (710, -500).
        int endX4 = contentWidth / 7 * 5;
        int controlOneX4 = contentWidth / 2 + 200;
        int controlOneY4 = contentHeight / 7 * 5;

        Path path4 = new Path();
        path4.moveTo(startX4, startY4);
        path4.quadTo(controlOneX4, controlOneY4, endX4, -500);

        PathMeasure pathMeasure4 = new PathMeasure();
        pathMeasure4.setPath(path4, false);

        AnimatorSet star4AnimatorSet = new AnimatorSet();
        ValueAnimator star4Animator = ValueAnimator.ofFloat(0, pathMeasure4.getLength());
        star4Animator.addUpdateListener(new Star4PathUpdater(this, pathMeasure4));
        ObjectAnimator alphaAnimator4 = ObjectAnimator.ofFloat(star4, "alpha", 0.5f, 1.0f, 0.5f);
        alphaAnimator4.addUpdateListener(new Star4AlphaUpdater(this));

        star4Animator.setRepeatCount(ValueAnimator.INFINITE);
        star4Animator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator4.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator4.setRepeatMode(ValueAnimator.RESTART);
        star4AnimatorSet.playTogether(star4Animator, alphaAnimator4);
        star4AnimatorSet.setStartDelay(750);

        int startX5 = contentWidth / 10 * 7;
        int startY5 = contentHeight;
        int endX5 = contentWidth / 2;
        int endY5 = contentHeight / 2;
        // 100 << 1 is 200; in the next line the parentheses matter because << binds looser than +,
        // so 466 * 2 + 350 = 1282 rather than a shift by 351.
        int controlOneX5 = contentWidth / 10 << 1;
        int controlOneY5 = (contentHeight / 3 << 1) + 350;
        // 200 << 2 is 800 with the example width.
        int controlTwoX5 = contentWidth / 5 << 2;
        int controlTwoY5 = contentHeight / 7 + 100;

        Path path5 = new Path();
        path5.moveTo(startX5, startY5);
        path5.quadTo(controlOneX5, controlOneY5, endX5, endY5);
        path5.quadTo(controlTwoX5, controlTwoY5, contentWidth / 2 + 50, -500);

        PathMeasure pathMeasure5 = new PathMeasure();
        pathMeasure5.setPath(path5, false);

        AnimatorSet star5AnimatorSet = new AnimatorSet();
        ValueAnimator star5Animator = ValueAnimator.ofFloat(0, pathMeasure5.getLength());
        star5Animator.addUpdateListener(new PathPositionUpdater(this, pathMeasure5));
        ObjectAnimator alphaAnimator5 = ObjectAnimator.ofFloat(star5, "alpha", 0.2f, 0.7f, 0.4f);
        alphaAnimator5.addUpdateListener(new Star5AlphaUpdater(this));

        star5Animator.setRepeatCount(ValueAnimator.INFINITE);
        star5Animator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator5.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator5.setRepeatMode(ValueAnimator.RESTART);
        star5AnimatorSet.playTogether(star5Animator, alphaAnimator5);
        star5AnimatorSet.setStartDelay(1000);

        int startX6 = contentWidth / 2;
        int startY6 = contentHeight;
        int endX6 = contentWidth / 10 * 3;
        int controlOneX6 = contentWidth / 5;
        // 1400 / 5 << 1 is 280 * 2 = 560.
        int controlOneY6 = contentHeight / 5 << 1;

        Path path6 = new Path();
        path6.moveTo(startX6, startY6);
        path6.quadTo(controlOneX6, controlOneY6, endX6, -500);

        PathMeasure pathMeasure6 = new PathMeasure();
        pathMeasure6.setPath(path6, false);

        AnimatorSet star6AnimatorSet = new AnimatorSet();
        ValueAnimator star6Animator = ValueAnimator.ofFloat(0, pathMeasure6.getLength());
        star6Animator.addUpdateListener(new Star6PathUpdater(this, pathMeasure6));
        ObjectAnimator alphaAnimator6 = ObjectAnimator.ofFloat(star6, "alpha", 0.1f, 0.8f, 0.5f);
        alphaAnimator6.addUpdateListener(new Star6AlphaUpdater(this));

        star6Animator.setRepeatCount(ValueAnimator.INFINITE);
        star6Animator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator6.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator6.setRepeatMode(ValueAnimator.RESTART);
        star6AnimatorSet.playTogether(star6Animator, alphaAnimator6);
        star6AnimatorSet.setStartDelay(1250);

        // All six star sets start at once; only their own start delays produce the stagger.
        animatorSet.playTogether(star1AnimatorSet, star2AnimatorSet, star3AnimatorSet,
                star4AnimatorSet, star5AnimatorSet, star6AnimatorSet);
        // AnimatorSet.setDuration pushes 2000 ms onto every child animation, nested sets included,
        // so each path trip and alpha cycle lasts 2 s; the start delays are unaffected.
        animatorSet.setDuration(2000);
    }

    /**
     * Gives all six stars the same drawable; call this only after inflation, because the star
     * fields stay null until onFinishInflate.
     */
    public void setImgRes(@DrawableRes int imgResourceId) {
        star1.setImageResource(imgResourceId);
        star2.setImageResource(imgResourceId);
        star3.setImageResource(imgResourceId);
        star4.setImageResource(imgResourceId);
        star5.setImageResource(imgResourceId);
        star6.setImageResource(imgResourceId);
    }

    /**
     * Does nothing for a view that was not inflated.
     */
    public final void playAnimation() {
        if (animatorSet == null) {
            return;
        }

        animatorSet.start();
    }

    /**
     * Each call wraps and adds another listener, so registering twice delivers every event twice.
     * The children repeat forever, so an end callback arrives only after the set is cancelled.
     */
    public void setListener(AnimatorListenerAdapter animatorListener) {
        if (animatorSet == null) {
            return;
        }

        animatorSet.addListener(new ForwardingAnimatorListener(this, animatorListener));
    }

    /**
     * Stops all six stars at their current positions and alpha; playAnimation starts the whole set
     * again.
     */
    public final void stopAnimation() {
        if (animatorSet == null) {
            return;
        }

        animatorSet.cancel();
    }
}
