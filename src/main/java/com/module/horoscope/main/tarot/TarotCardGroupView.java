/*
 * Spreads a fan of 22 face-down tarot cards along an arc near the bottom of the view and handles
 * picking three of them. The constructor adds the 22 DragImageView children and fixes one tilt per
 * card. onMeasure records the card size. onLayout either places the cards straight on the arc, or
 * stacks them on the first card and queues animators that playAnimations later runs to fan them
 * out. Cards report back through the DragImageListener methods: a card dropped in a slot hides
 * itself and reveals the matching card in the ThreeTarotLayout, and once all three slots are
 * filled, dragging is disabled and the done listener is called.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TarotCardGroupView extends FrameLayout implements DragImageListener {
    private static final String TAG = TarotCardGroupView.class.getSimpleName();

    /**
     * One tilt in degrees per card, indexed like the children and filled by initCards.
     */
    List<Integer> rotations = null;

    /**
     * Size of one measured card, -1 until onMeasure runs; used to centre each card on its arc
     * point.
     */
    private int cardWidth = -1;
    private int cardHeight = -1;
    /**
     * Built from getArcPath on the first layout and reused afterwards, so the arc keeps the view
     * size seen at that first layout.
     */
    private PathMeasure arcMeasure = null;
    /**
     * Arc bounds in degrees, set to 240 and 300 in the initializer below; Android counts angles
     * clockwise from the positive x axis, so 270 points straight up and the 60-degree sweep is
     * centred over the middle.
     */
    private int startAngle;

    private int endAngle;

    /**
     * Fan-out animators built by the latest animate-mode layout and started by playAnimations.
     */
    private List<Animator> pendingAnimators = null;

    private TarotDoneListener flopListener = null;
    private ThreeTarotLayout threeTarotLayout = null;

    public TarotCardGroupView(Context context) {
        this(context, null);
    }

    public TarotCardGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TarotCardGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initCards(context);
    }

    @TargetApi(21)
    public TarotCardGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initCards(context);
    }

    /**
     * One flag per drop slot, set by onPositionChanged and cleared on attach.
     */
    private boolean[] cardPlaced = {false, false, false};
    /**
     * Counts accepted drops; a repeated drop into the same slot is counted again.
     */
    private int rightCount = 0;

    /**
     * Any other value makes onLayout skip placing the cards.
     */
    int layoutMode = 1; // 1 is animate mode, 2 for direct layout

    {
        startAngle = 240;
        endAngle = 300;
    }

    /**
     * Runs after the initializer, so the arc is already 240 to 300 degrees. It builds 22 tilts:
     * ten from -30 to -3 in steps of 3, then -2 and 1, then 3 to 30 in steps of 3, so cards lean
     * left on the left half and right on the right half. It then adds 22 cards of 50 by 95 dp,
     * each showing the back image and reporting to this group.
     */
    private void initCards(Context context) {
        // There is no reason to init it again
        if (rotations == null) {
            rotations = new ArrayList<>();

            // Half the sweep: (300 - 240) / 2 = 30.
            int rotation = (endAngle - startAngle) / 2;

            List<Integer> std = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                std.add(-rotation);
                rotation -= 3;
            }
            rotations.addAll(std);

            rotations.add(std.get(std.size() - 1) + 1);  // one more step towards zero
            rotations.add(1); // first rotation right of the middle

            rotation = (endAngle - startAngle) / 2;  // start again from half the arc
            // 12 tilts exist at this point, which leaves 10 for the right half.
            int restCount = 22 - rotations.size();

            List<Integer> posNeg = new ArrayList<>();
            for (int i = 0; i < restCount; i++) {
                posNeg.add(rotation);
                rotation -= 3;
            }

            // Reversing 30, 27, ..., 3 makes the tilts rise from 3 so they continue on from 1
            // toward 30 at the right end.
            Collections.reverse(posNeg);
            rotations.addAll(posNeg);
        }

        for (int i = 0; i < 22; i++) {
            DragImageView cv = new DragImageView(context);
            cv.setImageResource(R.mipmap.z);
            cv.setIndex(i);

            FrameLayout.LayoutParams lp = new LayoutParams(com.amazon.utils.ScreenUtils.dpToPx(50.0F),
                    com.amazon.utils.ScreenUtils.dpToPx(95.0F));
            cv.setLayoutParams(lp);
            cv.setStateListener(this);

            addView(cv);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Only the group's own counters are reset; flags already pushed to the children, such as
        // disabled dragging, are left as they are.
        super.onAttachedToWindow();
        cardPlaced[0] = false;
        cardPlaced[1] = false;
        cardPlaced[2] = false;
        rightCount = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int cCount = getChildCount();
        com.amazon.utils.DebugLog.logDebug(TAG, "childCount-->" + cCount);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        DragImageView cView = null;
        for (int i = 0; i < cCount; i++) {
            cView = (DragImageView) getChildAt(i);

            measureChild(cView, widthMeasureSpec, heightMeasureSpec);

            cardWidth = cView.getMeasuredWidth();
            cardHeight = cView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        com.amazon.utils.DebugLog.logDebug(TAG, "onLayout changed-->" + changed);
        if (pendingAnimators == null)
            pendingAnimators = new ArrayList<>();

        int count = getChildCount();

        int end = -1;
        if (Math.abs(endAngle - startAngle) < 360 && count > 1) {
            end = count - 1;
        } else {
            end = count;
        }

        if (arcMeasure == null) {
            arcMeasure = new PathMeasure(getArcPath(), false);
        }

        if (layoutMode == 1) {
            layoutAndAnimate(count, end);  // animate mode
        } else if (layoutMode == 2) {
            layoutOnArc(count, end);  // direct layout
        }
    }

    /**
     * Centres card i at distance i * length / divisions along the arc and applies its fixed tilt,
     * with no animation.
     */
    private void layoutOnArc(int count, int divisions) {
        for (int i = 0; i < count; i++) {
            DragImageView cView = (DragImageView) getChildAt(i);

            float pos[] = new float[2];
            arcMeasure.getPosTan(i * arcMeasure.getLength() / divisions, pos, null);

            int left = (int) pos[0] - cardWidth / 2;
            int top = (int) pos[1] - cardHeight / 2;

            cView.layout(left, top, left + cardWidth, top + cardHeight);
            cView.setRotation(rotations.get(i));
        }
    }

    /**
     * Each call restacks all cards on card 0's spot with card 0's tilt of -30 degrees and rebuilds
     * the animators, so any later layout pass in this mode undoes a finished fan-out until
     * playAnimations runs again. Card 0 stays put, and every other card gets an animator from the
     * shared origin rect and tilt to its own arc rect and tilt, with timing arguments that grow
     * with its index.
     */
    private void layoutAndAnimate(int count, int divisions) {
        pendingAnimators.clear();
        Rect origin = new Rect();
        for (int i = 0; i < count; i++) {
            DragImageView cView = (DragImageView) getChildAt(i);
            Rect target = new Rect();

            float pos[] = new float[2];
            arcMeasure.getPosTan(i * arcMeasure.getLength() / divisions, pos, null);

            int left = (int) pos[0] - cardWidth / 2;
            int top = (int) pos[1] - cardHeight / 2;

            // Card 0 comes first in the loop, so origin is filled before any other card uses it.
            if (i == 0) {
                origin.left = left;
                origin.top = top;
                origin.right = left + cardWidth;
                origin.bottom = top + cardHeight;
            } else {
                target.left = left;
                target.top = top;
                target.right = left + cardWidth;
                target.bottom = top + cardHeight;
            }

            // stack every card on the first card's position
            cView.layout(origin.left, origin.top, origin.right, origin.bottom);
            cView.setRotation(rotations.get(0));

            // the other cards move to their own position once animated
            if (i != 0) {
                pendingAnimators.add(cView.createAnimator(
                        rotations.get(0),
                        rotations.get(i),
                        origin, target,
                        i * 11, i * 22
                ));
            }
        }
    }

    /* Plays all pending card animations together */
    public final void playAnimations(AnimatorListenerAdapter l) {
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(pendingAnimators);
        animation.addListener(new CardGroupAnimationEndListener(this, l));
        animation.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @NonNull
    private Path getArcPath() {
        int radius = (getWidth() << 1) / 3;

        Path arcPath = new Path();  // the arc the cards are spread on
        Point center = new Point();
        center.x = (getWidth() / 2);
        center.y = (center.x + getHeight() - getPaddingBottom());
        arcPath.addArc(new RectF(center.x - radius,
                        center.y - radius,
                        center.x + radius,
                        center.y + radius), startAngle, endAngle - startAngle
        );

        return arcPath;
    }

    @Override
    public final void onDragStart(DragImageView cv) {
        cv.animate()
                .rotation(0)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    @Override
    public final void onPositionChanged(int id, int correctPosition) { // called when Card takes right position already
        com.amazon.utils.DebugLog.logDebug(TAG, "第" + (id + 1) + "个放置了");
        cardPlaced[id] = true;


        if (id == 0) {
            // The dropped card is hidden because the ThreeTarotLayout now shows a card in that
            // slot.
            getChildAt(correctPosition).setVisibility(INVISIBLE);
            threeTarotLayout.showFirstCard();

            threeTarotLayout.setText(0);

            rightCount ++;

            // Every card, not only the dropped one, is told that the first slot is taken.
            for (int i = 0; i < getChildCount(); i++) {
                DragImageView dragImageView = (DragImageView) getChildAt(i);
                dragImageView.setFirstAlreadyIn(true);
            }
        }

        if (id == 1) {
            getChildAt(correctPosition).setVisibility(INVISIBLE);
            threeTarotLayout.showSecondCard();
            threeTarotLayout.setText(0);
            rightCount ++;

            for (int i = 0; i < getChildCount(); i++) {
                DragImageView dragImageView = (DragImageView) getChildAt(i);
                dragImageView.setSecondAlreadyIn(true);
            }

        }

        if (id == 2) {
            getChildAt(correctPosition).setVisibility(INVISIBLE);
            threeTarotLayout.showThirdCard();
            threeTarotLayout.setText(0);
            rightCount ++;
            for (int i = 0; i < getChildCount(); i++) {
                DragImageView dragImageView = (DragImageView) getChildAt(i);
                dragImageView.setThirdAlreadyIn(true);
            }
        }

        com.amazon.utils.DebugLog.logDebug(TAG, "rightCount-->" + rightCount);
        // The tracking event is sent only for the first three counted drops.
        if(rightCount <= 3) {
            android.arch.lifecycle.EventAgent.trackTarotPickClick(rightCount);
        }

        // The round ends only once each slot is flagged; with no flopListener set, the cards stay
        // draggable and nothing is signalled.
        if(cardPlaced[0] && cardPlaced[1] && cardPlaced[2] ) {
            if(flopListener != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    DragImageView dragImageView = (DragImageView) getChildAt(i);
                    dragImageView.setCanDrag(false);
                }
                flopListener.onDone();
            }
        }
    }

    public void setFlopListener(TarotDoneListener flopListener) {
        this.flopListener = flopListener;
    }

    public void setThreeTarotLayout(ThreeTarotLayout threeTarotLayout) {
        this.threeTarotLayout = threeTarotLayout;
    }

    @Override
    public final void onDragEnd(final DragImageView cView, Rect target, Rect origin, final int curId) {
        com.amazon.utils.DebugLog.logDebug(TAG, "22张牌中的第" + (curId + 1) + "个位置没放对，开始动画");
        ValueAnimator translationXAnimator = ValueAnimator.ofInt(origin.left, target.left);
        translationXAnimator.setInterpolator(new LinearInterpolator());
        translationXAnimator.addUpdateListener(new GroupLeftUpdateListener(this, cView));

        ValueAnimator translationRightAnimator = ValueAnimator.ofInt(origin.right, target.right);
        translationRightAnimator.setInterpolator(new LinearInterpolator());
        translationRightAnimator.addUpdateListener(new DragRightUpdateListener(this, cView));

        ValueAnimator translationTopAnimator = ValueAnimator.ofInt(origin.top, target.top);
        translationTopAnimator.setInterpolator(new LinearInterpolator());
        translationTopAnimator.addUpdateListener(new CardTopUpdateListener(this, cView));

        ValueAnimator translationBottomAnimator = ValueAnimator.ofInt(origin.bottom, target.bottom);
        translationBottomAnimator.setInterpolator(new LinearInterpolator());
        translationBottomAnimator.addUpdateListener(new GroupBottomUpdateListener(this, cView));


        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(
                translationXAnimator,
                translationRightAnimator, translationBottomAnimator, translationTopAnimator);
        animationSet.setDuration(250);
        animationSet.addListener(new RotationEndAnimatorListener(this, cView, curId));
        animationSet.start();
    }

    public int getRightCount() {
        return rightCount;
    }

    /**
     * Every card receives the same list object.
     */
    public void setTargetRectData(List<Rect> rectList) {
        for (int i = 0; i < getChildCount(); i++) {
            DragImageView cView = (DragImageView) getChildAt(i);
            cView.setTargetRectData(rectList);
        }
    }
}
