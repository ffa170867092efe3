/*
 * Lays out and animates three tarot cards, their names, a title and a shimmering text, all driven
 * by one float, position. Position runs 0 to 1 in the reveal animation and 1 to 2 in the spread
 * animation. After that it stays in a range of 2 to 5, which dragging wraps and tapping or
 * releasing snaps to whole numbers. onSizeChanged turns measured child sizes into anchor points
 * and sizes kept in package-visible fields, and each helper is built with this layout and one
 * view. Every change of position goes through updateCardLayout, which seeks all helpers, reorders
 * the card views by scale and then applies the helpers, so onFinishInflate must have run first.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amazon.utils.ScreenUtils;
import com.module.horoscope.widget.shimmer.ShimmerController;
import com.module.horoscope.widget.shimmer.ShimmerTextView;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the update listener of every animator it starts, so each animation frame writes
 * position and lays the views out again.
 */
public class ThreeTarotLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * One helper per view, built in onFinishInflate from this layout and its view;
     * updateCardLayout drives each one with seek(position) and then applyToView.
     */
    private TarotTextLayout titleHelper;
    private TextFadeState card1NameHelper;
    private TarotLayoutAnimator card2NameHelper;
    private TarotTextMotion card3NameHelper;
    private CardReverseState card1Helper;
    private CardForwardState card2Helper;
    private RightCardMotion card3Helper;
    private HiddenTextState textHelper;

    /**
     * The single animator in use; each new animation replaces it, and isAnimating checks only this
     * one.
     */
    ValueAnimator animator;
    ArgbEvaluator evaluator = new ArgbEvaluator();

    int pendingIndex = -1;

    private TarotCardView card1View;
    private TarotCardView card2View;
    private TarotCardView card3View;
    private AppCompatTextView card1Name;
    private AppCompatTextView card2Name;
    private AppCompatTextView card3Name;
    private ShimmerTextView textView;
    private AppCompatTextView titleView;

    private int lastIndex = 0;

    /*** Layout Sizes ***/

    int titleHeight;
    /**
     * Pixel sizes read from the children's measurements in onSizeChanged.
     */
    int nameHeight;
    int card1NameWidth;
    int card2NameWidth;
    int card3NameWidth;
    int card1Width;
    int card2Width;
    int card3Width;
    int card1Height;
    int card2Height;
    int card3Height;
    int textWidth;
    int textHeight;
    int layoutWidth;

    /*** Layout Colors ***/

    int endColor = 0xffe4e62f;
    int startColor = 0x00ffffff;
    /**
     * Static, so getTextColor returns the same value for every instance.
     */
    private static int textColor = 0xffffffff;

    /*** Cards positions in scrolling ***/

    Point topLeftPoint;
    /**
     * Anchor points created anew in each onSizeChanged call; they stay null until the first size
     * change.
     */
    Point leftCardPoint;
    Point leftCardNamePoint;
    Point centerCardPoint;
    Point card3NamePoint;
    Point titlePoint;
    Point titlePointTop;
    Point card2Point;
    Point card2SidePoint;
    Point rightCardPointTop;
    Point rightCardPoint;
    Point rightCardNamePoint;
    Point centerPoint;
    Point nameCenterPoint;
    Point textPoint;
    Point bottomPoint;

    /*** Cards scale in show ***/

    float sideScale = 1.5f;
    float topScale = 1.3f;
    float centerScale = 1.7f;

    float centerAlpha = 1f;
    float sideAlpha = 0.7f;
    float midAlpha = 0.5f;
    float normalScale = 1f;
    float enlargedScale = 1.2f;
    float largeScale = 1.5f;
    float baseScale = 1f;
    float textScaleFrom = 1f;

    /*** Cards scroll, touch ***/

    private float position;
    private float touchStartX;
    private float dragStartPosition = 0;
    /**
     * Pixels of horizontal drag per unit of position (60dp).
     */
    private int dragThreshold;
    private boolean isDragging = false;
    /**
     * Distance the finger must travel before a drag starts, taken from the system's scaled touch
     * slop.
     */
    private int touchSlop = 0;

    /*** Cards paddings ***/

    private int maxGap;
    private int smallMargin;
    private int titleMargin;
    private int nameMargin;
    private int cardTopMargin;
    /**
     * Horizontal distance from the centre card to each side card, before onSizeChanged shrinks it
     * to fit the width.
     */
    private int cardSpread;
    private ShimmerController shimmerController = new ShimmerController();

    /*** Whether the first slide has been reported ***/
    private boolean revealed;

    /**
     * Called when a card is tapped while position is still 0; resetCards clears it.
     */
    private TarotActionListener listener;

    public ThreeTarotLayout(Context context) {
        super(context);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Margins and thresholds are converted from dp to pixels once here, and onSizeChanged and
        // the drag code read them.
        maxGap = ScreenUtils.dpToPx(33f);
        smallMargin = ScreenUtils.dpToPx(8f);
        titleMargin = ScreenUtils.dpToPx(24f);
        nameMargin = ScreenUtils.dpToPx(18f);
        cardTopMargin = ScreenUtils.dpToPx(26f);
        cardSpread = ScreenUtils.dpToPx(88f);
        dragThreshold = ScreenUtils.dpToPx(60f);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Views are looked up before the helpers below are built, since each helper takes one of
        // them.
        titleView = findViewById(R.id.title);
        card1Name = findViewById(R.id.card_1_name);
        card2Name = findViewById(R.id.card_2_name);
        card3Name = findViewById(R.id.card_3_name);
        card1View = findViewById(R.id.card_1);
        card2View = findViewById(R.id.card_2);
        card3View = findViewById(R.id.card_3);
        textView = findViewById(R.id.text);
        // The shimmer animator is started once here; setText later calls start or stop on this
        // controller.
        shimmerController.getAnimator().start();
        textView.setReflectionColor(0xffffffff);

        card1Helper = new CardReverseState(this, card1View);
        card2Helper = new CardForwardState(this, card2View);
        card3Helper = new RightCardMotion(this, card3View);
        textHelper = new HiddenTextState(this, textView);
        titleHelper = new TarotTextLayout(this, titleView);
        card1NameHelper = new TextFadeState(this, card1Name);
        card2NameHelper = new TarotLayoutAnimator(this, card2Name);
        card3NameHelper = new TarotTextMotion(this, card3Name);
    }

    /**
     * Adds the helpers' own Rect objects, not copies, in card order 1, 2, 3.
     */
    public List<Rect> getCardsRect() {
        List<Rect> rects = new ArrayList<>();
        rects.add(card1Helper.bounds);
        rects.add(card2Helper.bounds);
        rects.add(card3Helper.bounds);
        return rects;
    }

    /**
     * Returns the card with the greatest scale (the front card). On a tie, card 1 wins over card 2, and card 3 wins
     * only when it is strictly deeper.
     */
    public int getCurrentIndex() {
        TarotCardTransition helper;
        if (card1Helper.scale >= card2Helper.scale) helper = card1Helper;
        else helper = card2Helper;
        if (helper.scale < card3Helper.scale) {
            helper = card3Helper;
        }

        // Maps the chosen helper back to 0, 1 or 2 by its view; any view other than cards 1 and 3
        // gives 1.
        if (helper.cardView == card1View) return 0;

        if (helper.cardView == card3View) return 2;

        return 1;
    }

    public void setText(int resId) {
        // Resource id 0 clears the text and stops the shimmer instead of loading a string.
        if (resId == 0) {
            shimmerController.stop();
            textView.setText("");
        } else {
            textView.setText(resId);
            shimmerController.start(textView);
        }
    }

    public final void showFirstCard() {
        card1View.setShowCard(true);
    }

    public final void showSecondCard() {
        card2View.setShowCard(true);
    }

    public final void showThirdCard() {
        card3View.setShowCard(true);
    }

    /**
     * Loads one image per card and clears revealed, so the first drag after new contents is
     * reported again.
     */
    public final void setCardContents(String cardBackImage, boolean revealCardBack,
                          String cardFrontImage, boolean revealCardFront,
                          String cardBackImage2, boolean revealCardBack2) {
        card1View.loadImage(cardBackImage, revealCardBack);
        card2View.loadImage(cardFrontImage, revealCardFront);
        card3View.loadImage(cardBackImage2, revealCardBack2);
        revealed = false;
    }

    public final void playRevealAnimation(AnimatorListenerAdapter animationEndListener) {
        // A call while an animation is running is ignored, so the reveal cannot restart part way
        // through.
        if (isAnimating()) return;

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        // The caller's end listener is wrapped together with this layout rather than added
        // directly.
        animator.addListener(new LayoutAnimationEndListener(this, animationEndListener));
        animator.start();
    }

    // Moves the cards from position 1 to the first scroll position 2
    void playSpreadAnimation() {
        // Starts without checking isAnimating; the new animator takes over the field.
        animator = ValueAnimator.ofFloat(1, 2);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        animator.start();
    }

    private void animateToIndex(int position) {
        // The running animation is cancelled before the equality check, so a target equal to the
        // current position still stops any motion.
        if (animator != null) animator.cancel();
        if (this.position == position) return;
        // 500 ms per unit of distance: from 4.8 to 5 takes 100 ms, and from 2 to 4 takes 1000 ms.
        int duration = (int) (Math.abs(this.position - position) * 500f);
        animator = ValueAnimator.ofFloat(this.position, position);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every frame of the reveal, spread and snap animations sets position and lays out all
        // views again.
        position = (float) animation.getAnimatedValue();
        updateCardLayout();
    }

    public void setListener(TarotActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // down records whether this layout handled the event; if not, FrameLayout's own handling
        // runs at the end.
        boolean down = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                // Before the spread ends or while animating, the event is still consumed so the
                // rest of the gesture arrives, but no drag start is recorded.
                if (position < 2 || isAnimating()) {
                    return true;
                }
                touchStartX = x;
                dragStartPosition = position;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX() - touchStartX;
                // Moves inside the touch slop are consumed without starting a drag, so a small
                // wobble still counts as a tap.
                if (!isDragging && Math.abs(x) < touchSlop) {
                    return true;
                }
                if (position < 2 || isAnimating()) {
                    return false;
                }
                isDragging = true;
                // Each dragThreshold of travel moves one unit, and the loop wraps the result into
                // 2..5. With dragThreshold 180px and a start at 2, 270px right gives 3.5, and
                // 270px left gives 0.5, which is lifted by 3 to 3.5.
                position = x / dragThreshold + dragStartPosition;
                while (position < 2 || position > 5) {
                    if (position < 2) {
                        position = position + 3;
                    }
                    if (position > 5) {
                        position = position - 3;
                    }
                }
                updateCardLayout();
                down = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (!isDragging) {
                    TarotCardTransition helper1 = card1Helper;
                    TarotCardTransition helper2 = card2Helper;
                    TarotCardTransition helper3 = card3Helper;
                    TarotCardTransition helper;
                    // Orders the helpers by scale the same way reorderCards does, so the hit test
                    // below follows the drawing order.
                    if (!(helper1.scale > helper2.scale)) {
                        helper = helper1;
                        helper1 = helper2;
                        helper2 = helper;
                    }
                    if (helper1.scale > helper3.scale) {
                        helper = helper1;
                        helper1 = helper3;
                        helper3 = helper;
                    }
                    if (helper2.scale > helper1.scale) {
                        helper = helper2;
                        helper2 = helper1;
                        helper1 = helper;
                    }
                    // helper3 is the top card, helper1 the middle one, helper2 the bottom one
                    if (helper3.bounds.contains(x, y)) {
                    } else if (helper1.bounds.contains(x, y)) {
                        helper3 = helper1;
                    } else if (helper2.bounds.contains(x, y)) {
                        helper3 = helper2;
                    } else {
                        helper3 = null;
                    }
                    // helper3 now holds the card hit, tested from the top card down so an
                    // overlapped card yields to the one drawn over it; a miss leaves down false
                    // and passes the event to FrameLayout.
                    if (helper3 != null) {
                        // Index of the tapped card, using the same 0/1/2 numbering as
                        // getCurrentIndex.
                        int postion = 0;
                        if (helper3 == card1Helper) {
                            postion = 0;
                        } else if (helper3 == card2Helper) {
                            postion = 1;
                        } else if (helper3 == card3Helper) {
                            postion = 2;
                        }

                        // Before the reveal, a tap on any card goes to the listener instead of
                        // moving the cards.
                        if (position == 0) {
                            if (listener != null) listener.onAction();
                            return true;
                        }

                        // Taps while position is below 2 are consumed and do nothing, as is a tap
                        // on the card that getCurrentIndex already reports.
                        if (position < 2) return true;
                        if (isDragging) return true;
                        int index = getCurrentIndex();
                        if (index == postion) return true;
                        // Target positions are 3 for card 1, 4 for card 3, and 2 or 5 for card 2.
                        // Since the range wraps every 3, 5 and 2 are swapped first to take the
                        // shorter way: tapping card 1 at 5 jumps to 2 and animates to 3 in 500 ms
                        // instead of 1000 ms.
                        if (postion == 0) {
                            if (position == 5) position = 2;
                            animateToIndex(3);
                        } else if (postion == 1) {
                            // Card 2 goes to whichever of 2 and 5 is nearer: from 4.2 it animates
                            // to 5, from 3.2 to 2, and exactly 3.5 goes to 2.
                            if (position > 3.5f) animateToIndex(5);
                            else animateToIndex(2);
                        } else {
                            if (position == 2) position = 5;
                            animateToIndex(4);
                        }
                        down = true;
                        break;
                    }
                } else {
                    if (position < 2 || isAnimating()) {
                        break;
                    }
                    isDragging = false;

                    // Snaps to the nearest whole position, with exactly .5 rounding down: 3.6 goes
                    // to 4 and 3.5 goes to 3.
                    if (position % 1 > 0.5f) animateToIndex((int) position + 1);
                    else animateToIndex((int) position);
                    down = true;

                    // The first completed drag since setCardContents is tracked once through
                    // EventAgent.
                    if (!revealed) {
                        EventAgent.trackTarotGetSlide();
                        revealed = true;
                    }
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled drag snaps the same way as a release, without tracking; a cancelled
                // tap does nothing here.
                if (!isDragging) break;
                isDragging = false;
                if (position % 1 > 0.5f) animateToIndex((int) position + 1);
                else animateToIndex((int) position);
                down = true;
                break;
            }
        }
        if (!down) return super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The children have been measured before a size change is reported during layout, so their
        // measured sizes can be read here.
        layoutWidth = w;
        titleHeight = titleView.getMeasuredHeight();
        nameHeight = card1Name.getMeasuredHeight();
        card1NameWidth = card1Name.getMeasuredWidth();
        card2NameWidth = card2Name.getMeasuredWidth();
        card3NameWidth = card3Name.getMeasuredWidth();
        card1Width = card1View.getMeasuredWidth();
        card2Width = card2View.getMeasuredWidth();
        card3Width = card3View.getMeasuredWidth();
        card1Height = card1View.getMeasuredHeight();
        card2Height = card2View.getMeasuredHeight();
        card3Height = card3View.getMeasuredHeight();
        textWidth = textView.getMeasuredWidth();
        textHeight = textView.getMeasuredHeight();

        // Gap between cards in a row: maxGap when it fits, otherwise the spare width split in
        // four, otherwise 0. For example, with w 1080, three 300px cards and maxGap 99px, 1098
        // does not fit, so gap is (1080 - 900) / 4 = 45.
        int gap;
        titlePoint = new Point();
        titlePoint.x = w / 2;
        titlePoint.y = getPaddingTop() + titleHeight / 2;
        nameCenterPoint = new Point();
        nameCenterPoint.x = w / 2;
        nameCenterPoint.y = getPaddingTop() + titleHeight + titleMargin + nameHeight / 2;
        centerPoint = new Point();
        centerPoint.x = w / 2;
        centerPoint.y = nameCenterPoint.y + nameHeight / 2 + smallMargin + card2Height / 2;
        if (w > card1Width + card2Width + card3Width + maxGap + maxGap) {
            gap = maxGap;
        } else if (w > card1Width + card2Width + card3Width) {
            gap = (w - card1Width - card2Width - card3Width) / 4;
        } else {
            gap = 0;
        }
        card2Point = new Point();
        // The left and right slots sit one card width plus the gap away from the centre.
        card2Point.x = w / 2 - card1Width / 2 - gap - card1Width / 2;
        card2Point.y = centerPoint.y;
        rightCardPointTop = new Point();
        rightCardPointTop.x = w / 2 + card3Width / 2 + gap + card3Width / 2;
        rightCardPointTop.y = centerPoint.y;

        // Shrinks the spread so that both side cards at sideScale still fit within the width.
        int spread = cardSpread;
        if (w < (int) (cardSpread * 2 + card1Width * sideScale)) {
            // For example, cardSpread 264px with card1Width 300 and sideScale 1.5 needs 978px, so
            // at w 900 spread becomes (900 - 450) / 2 = 225.
            spread = (int) ((w - card1Width * sideScale) / 2f);
        }
        leftCardNamePoint = new Point();
        leftCardNamePoint.x = card2Point.x;
        // Name centres sit above their card: the card centre minus half the card height,
        // smallMargin and half the name height.
        leftCardNamePoint.y = card2Point.y - card1Height / 2 - smallMargin - nameHeight / 2;
        rightCardPoint = new Point();
        rightCardPoint.x = rightCardPointTop.x;
        rightCardPoint.y = rightCardPointTop.y - card3Height / 2 - smallMargin - nameHeight / 2;
        bottomPoint = new Point();
        bottomPoint.x = w / 2;
        // The text sits below the centre card by half its height, nameMargin and half the text
        // height.
        bottomPoint.y = centerPoint.y + card2Height / 2 + nameMargin + textHeight / 2;
        topLeftPoint = new Point();
        card3NamePoint = new Point();
        rightCardNamePoint = new Point();
        titlePointTop = new Point();

        leftCardPoint = new Point();

        centerCardPoint = new Point();

        textPoint = new Point();

        card2SidePoint = new Point();

        centerCardPoint.x = centerPoint.x;
        // Scaled cards keep the unscaled card's top edge, centre.y - height / 2, and their centre
        // lies half a scaled height below it; the centre card is also moved down by cardTopMargin.
        centerCardPoint.y = (int) (centerPoint.y - card2Height / 2 + card2Height * centerScale / 2f) + cardTopMargin;

        leftCardPoint.x = centerCardPoint.x - spread;
        leftCardPoint.y = (int) (card2Point.y - card2Height / 2 + card1Height * sideScale / 2f);

        textPoint.x = centerCardPoint.x + spread;
        textPoint.y = (int) (card2Point.y - card2Height / 2 + card3Height * sideScale / 2f);

        titlePointTop.x = centerCardPoint.x;
        // Mirrors the centre card vertically about textPoint: y = 2 * textPoint.y -
        // centerCardPoint.y.
        titlePointTop.y = centerCardPoint.y - (centerCardPoint.y - textPoint.y) * 2;

        topLeftPoint.x = leftCardPoint.x;
        rightCardNamePoint.x = textPoint.x;
        card3NamePoint.x = centerCardPoint.x;
        card2SidePoint.x = titlePointTop.x;

        // Each of these four name points lies smallMargin plus a full name height above the top of
        // its scaled card.
        topLeftPoint.y = (int) (leftCardPoint.y - card1Height * sideScale / 2f - smallMargin - nameHeight);
        rightCardNamePoint.y = (int) (textPoint.y - card3Height * sideScale / 2f - smallMargin - nameHeight);
        card3NamePoint.y = (int) (centerCardPoint.y - card2Height * centerScale / 2f - smallMargin - nameHeight);
        card2SidePoint.y = (int) (titlePointTop.y - card1Height * topScale / 2f - smallMargin - nameHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All placement comes from the helpers; FrameLayout's own child layout is skipped because
        // super is not called.
        updateCardLayout();
    }

    /**
     * All helpers must seek before reorderCards, because it reads the scales that seek has just
     * updated. The views are updated only after the child order is settled.
     */
    private void updateCardLayout() {
        card1Helper.seek(position);
        card2Helper.seek(position);
        card3Helper.seek(position);
        textHelper.seek(position);
        titleHelper.seek(position);

        card1NameHelper.seek(position);
        card2NameHelper.seek(position);
        card3NameHelper.seek(position);

        reorderCards();

        card1Helper.applyToView();
        card2Helper.applyToView();
        card3Helper.applyToView();
        textHelper.applyToView();
        titleHelper.applyToView();

        card1NameHelper.applyToView();
        card2NameHelper.applyToView();
        card3NameHelper.applyToView();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }


    // Keeps the two front-most cards on top of the child order
    private void reorderCards() {
        TarotCardTransition helper1 = card1Helper;
        TarotCardTransition helper2 = card2Helper;
        TarotCardTransition helper3 = card3Helper;
        if (!(helper1.scale > helper2.scale)) {
            TarotCardTransition temp = helper1;
            helper1 = helper2;
            helper2 = temp;
        }
        if (helper1.scale > helper3.scale) {
            TarotCardTransition temp = helper1;
            helper1 = helper3;
            helper3 = temp;
        }
        // After the swaps, helper3 holds the greatest scale and helper1 the middle one. The lowest
        // card keeps its place in the child order.
        if (helper2.scale > helper1.scale) {
            helper1 = helper2;
        }
        // Skips the remove and add when the top two cards are already last in the child order, so
        // an unchanged layout pass leaves the views alone.
        if (helper3.cardView == getChildAt(getChildCount() - 1) &&
                helper1.cardView == getChildAt(getChildCount() - 2)) {
            return;
        }
        // Removing and adding again moves the views to the end of the child list, which
        // FrameLayout draws last; the front card is added last so it is drawn over the middle one.
        removeView(helper1.cardView);
        removeView(helper3.cardView);
        addView(helper1.cardView);
        addView(helper3.cardView);
    }

    static int getTextColor() {
        return textColor;
    }

    public final void resetCards() {
        // Stops the shimmer and drops the listener, so later taps at position 0 call nothing.
        shimmerController.stop();
        listener = null;
    }

}
