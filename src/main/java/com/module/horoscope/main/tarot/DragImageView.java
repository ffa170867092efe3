/*
 * Image view that the user drags like a card across the screen and drops onto target rectangles.
 * ACTION_MOVE moves it with layout() and clamps it to the screen. On release, its edges are tested
 * against each target in order, and either onPositionChanged or onDragEnd is reported to the
 * DragImageListener. The three already-in flags, set from outside, decide which of the two a hit
 * produces. createAnimator separately builds a rotation-plus-bounds animation whose per-frame
 * listeners drive setRotation and the four edges.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.amazon.utils.DebugLog;
import com.amazon.utils.ScreenUtils;

import java.util.List;

public class DragImageView extends AppCompatImageView {
    private static final String TAG = "DragImageView";

    private List<Rect> targetRects;//要到达的3个位置的矩形

    private DragImageListener stateListener = null;
    private Context context;

    private int viewWidth;//view的宽
    private int viewHeight;//view的高


    private int maxWidth;//移动的最大宽度
    private int maxHeight;//移动的最大高度

    private float downX;//触摸的x
    private float downY;//触摸的y

    private boolean isDragging = false;//是否触发了拖动

    /**
     * When a slot's flag is set, landing on that slot ends the drag with onDragEnd instead of
     * reporting a position change.
     */
    private boolean firstAlreadyIn=false;
    private boolean secondAlreadyIn=false;
    private boolean thirdAlreadyIn=false;

    //是否可以拖动
    private boolean canDrag=false;

    //开始的位置矩形
    private Rect downRect;
    /**
     * Passed unchanged to every listener callback, identifying which card is reporting.
     */
    private int index;

    public void setFirstAlreadyIn(boolean firstAlreadyIn) {
        this.firstAlreadyIn = firstAlreadyIn;
    }

    public void setSecondAlreadyIn(boolean secondAlreadyIn) {
        this.secondAlreadyIn = secondAlreadyIn;
    }

    public void setThirdAlreadyIn(boolean thirdAlreadyIn) {
        this.thirdAlreadyIn = thirdAlreadyIn;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setDownRect(Rect downRect) {
        this.downRect = downRect;
    }

    public void setTargetRectData(List<Rect> targetRects)
    {
        this.targetRects = targetRects;
    }

    /**
     * Builds, but does not start, an animation that moves from startRact to endRect while turning
     * from startDegree to endDegree. The view is made invisible now, and DragAnimatorListener
     * shows it again when the set ends.
     */
    public final Animator createAnimator(int startDegree, int endDegree,Rect startRact,Rect endRect,int degreeDuration,int rectDuration)
    {
        DebugLog.logDebug(TAG,"degreeDuration-->"+degreeDuration);
        DebugLog.logDebug(TAG,"rectDuration-->"+rectDuration);


        //开始的时候隐藏
        DragImageView.this.setAlpha(0);


        //旋转
        ValueAnimator degreeAnimator = ValueAnimator.ofInt(startDegree, endDegree);
        // The rotation keeps the default interpolator and its own degreeDuration, unlike the four
        // linear edge animators below.
        degreeAnimator.addUpdateListener(new DragRotationUpdateListener(DragImageView.this));
        degreeAnimator.setDuration(degreeDuration);

        //left right top bottom
        ValueAnimator leftAnimator = ValueAnimator.ofInt(startRact.left,endRect.left);

        leftAnimator.setInterpolator(new LinearInterpolator());

        leftAnimator.addUpdateListener(new DragLeftUpdateListener(DragImageView.this));

        ValueAnimator rightAnimator = ValueAnimator.ofInt(startRact.right,endRect.right);

        rightAnimator.setInterpolator(new LinearInterpolator());

        rightAnimator.addUpdateListener(new DragViewRightUpdateListener(DragImageView.this));


        ValueAnimator topAnimator = ValueAnimator.ofInt(startRact.top,endRect.top);

        topAnimator.setInterpolator(new LinearInterpolator());

        topAnimator.addUpdateListener(new DragTopUpdateListener(DragImageView.this));


        ValueAnimator bottomAnimator = ValueAnimator.ofInt(startRact.bottom,endRect.bottom);

        bottomAnimator.setInterpolator(new LinearInterpolator());

        bottomAnimator.addUpdateListener(new DragBottomUpdateListener(DragImageView.this));



        AnimatorSet degreeSet = new AnimatorSet();


        AnimatorSet  rateSet = new AnimatorSet();

        // setDuration on rateSet applies rectDuration to all four edge animators, so every edge
        // reaches endRect at the same moment.
        rateSet.playTogether(leftAnimator,topAnimator,rightAnimator,bottomAnimator);
        rateSet.setDuration(rectDuration);
        // The outer set sets no duration of its own, so it lasts as long as the longer of
        // degreeDuration and rectDuration.
        degreeSet.playTogether(degreeAnimator,rateSet);


        degreeSet.addListener(new DragAnimatorListener(DragImageView.this));

        return degreeSet;
    }

    public void setStateListener(DragImageListener stateListener) {
        this.stateListener = stateListener;
    }

    public DragImageView(Context context) {
        this(context,null);
    }
    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured size is cached for the drag math and the rotation pivot. The drag limits
        // are the full screen width and the screen height minus the status bar.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();

        maxWidth = ScreenUtils.getScreenWidth();
        maxHeight = ScreenUtils.getScreenHeight()-getStatusBarHeight();
    }


    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler still runs first; its return value is ignored.
        super.onTouchEvent(event);

        // Only an enabled view with canDrag set consumes the gesture. Returning false on
        // ACTION_DOWN means this view gets no later events of that gesture.
        if (this.isEnabled() && canDrag)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    DebugLog.logDebug(TAG, "ACTION_DOWN");
                    isDragging = false;

                    downX = event.getX();
                    downY = event.getY();


                    // The bounds at touch-down are stored as downRect and later handed to
                    // onDragEnd as the drag's starting position.
                    Rect rect = new Rect(getLeft(),
                            getTop(),
                            getRight(),
                            getBottom()
                    );

                    DebugLog.logDebug(TAG, "down rect-->"+rect);

                    setDownRect(rect);


                    if (stateListener != null) {
                        stateListener.onDragStart(this);
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    DebugLog.logDebug(TAG, "ACTION_UP");
                    this.setPressed(false);


                    // These are the bounds at release, after ACTION_MOVE has repositioned the view
                    // with layout().
                    int left = getLeft();
                    int top = getTop();
                    int right = getRight();
                    int bottom = getBottom();

                    Rect rect2 = new Rect(left,top,right,bottom);

                    DebugLog.logDebug(TAG, "ACTION_UP  current rect-->"+rect2.toShortString());

                    if (stateListener != null) {

                        boolean leftIn = false;
                        boolean topIn = false;
                        boolean rightIn = false;
                        boolean bottomIn = false;

                        boolean isIn = false;
                        boolean firstIn=false;
                        boolean secondIn=false;
                        boolean thirdIn=false;

                        // Targets are tried in list order and the loop stops at the first hit, so
                        // where targets overlap the lower index wins. Only indices 0 to 2 have a
                        // branch, so a fourth rect is tested but never acted on.
                        for(int i = 0; i < targetRects.size(); i++)
                        {
                            Rect targetRect = targetRects.get(i);

                            leftIn = left <= targetRect.right && left >= targetRect.left;
                            rightIn = right <= targetRect.right && right >= targetRect.left;

                            // A horizontal hit means the left or the right edge lies inside the
                            // target's x range. For example, a view spanning 100 to 300 against a
                            // target at 250 to 450 hits through its right edge. A view wider than
                            // the target on both sides hits through neither edge.
                            isIn = leftIn || rightIn;

                            topIn = top <= targetRect.bottom && top >= targetRect.top;
                            bottomIn = bottom <= targetRect.bottom && bottom >= targetRect.top;

                            // A hit needs one horizontal and one vertical edge inside the target,
                            // so overlap at a corner already counts.
                            isIn = isIn && (topIn || bottomIn);



                            if(i==0)
                            {
                                firstIn = isIn;

                                // A hit on a slot whose flag is set ends the drag exactly like a
                                // miss. A hit on a free slot reports the slot number i together
                                // with this card's index.
                                if(firstAlreadyIn && firstIn)
                                {
                                    stateListener.onDragEnd(this,downRect,new Rect(left,
                                            top,
                                            right,
                                            bottom
                                    ),index);

                                    break;
                                }
                                else if(!firstAlreadyIn && firstIn)
                                {
                                    stateListener.onPositionChanged(i,index);

                                    break;
                                }
                            }

                            if(i==1)
                            {
                                secondIn = isIn;

                                if(secondAlreadyIn && secondIn)
                                {
                                    stateListener.onDragEnd(this,downRect,new Rect(left,
                                            top,
                                            right,
                                            bottom
                                    ),index);

                                    break;
                                }
                                else if(secondIn)
                                {
                                    stateListener.onPositionChanged(i,index);

                                    break;
                                }
                            }



                            if(i==2)
                            {
                                thirdIn = isIn;
                                if(thirdAlreadyIn && thirdIn)
                                {
                                    stateListener.onDragEnd(this,downRect,new Rect(left,
                                            top,
                                            right,
                                            bottom
                                    ),index);

                                    break;
                                }
                                else if(thirdIn)
                                {
                                    stateListener.onPositionChanged(i,index);

                                    break;
                                }

                            }
                        }



                        DebugLog.logDebug(TAG,"boolean in-->"+(firstIn+"."+secondIn+"."+thirdIn));


                        // No target was hit, which includes an empty list, so the listener gets
                        // the start and end bounds.
                        if(!firstIn && !secondIn && !thirdIn)
                        {
                            stateListener.onDragEnd(this,downRect,new Rect(left,
                                    top,
                                    right,
                                    bottom
                            ),index);

                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    DebugLog.logDebug(TAG, "ACTION_MOVE");
                    // getX and getY are relative to the view. Because layout() below shifts the
                    // view by this same offset, the finger ends up at downX/downY again, so the
                    // down point never needs updating.
                    float disX = event.getX() - downX;
                    float disY = event.getY() - downY;
                    if (Math.abs(disX) > 0 || Math.abs(disY) > 0) {//移动一个像素就代表移动了
                        DebugLog.logDebug(TAG, "draging");
                        isDragging = true;
                        // Width and height are taken from viewWidth/viewHeight, so only the
                        // position changes.
                        int l = (int) (getLeft() + disX);
                        int r = viewWidth + l;
                        int t = (int) (getTop() + disY);
                        int b = viewHeight + t;

                        //判断是否超过屏幕了
                        if (l < 0) {
                            l = 0;
                            r = 0 + viewWidth;
                        } else if (r > maxWidth) {
                            // Clamping keeps the size. For example, with viewWidth 200 and
                            // maxWidth 1080, l 950 gives r 1150, which becomes r 1080 and l 880.
                            r = maxWidth;
                            l = r - viewWidth;
                        }

                        // Vertically, the view stays between 0 and maxHeight, the screen height
                        // less the status bar.
                        if (t < 0) {
                            t = 0;
                            b = 0 + viewHeight;
                        } else if (b > maxHeight) {
                            b = maxHeight;
                            t = b - viewHeight;
                        }

                        layout(l, t, r, b);//实现拖动
                    }
                    break;
                // A cancelled gesture always ends with onDragEnd, without testing the targets.
                case MotionEvent.ACTION_CANCEL:
                    this.setPressed(false);
                    if (stateListener != null) {
                        stateListener.onDragEnd(this,downRect,new Rect(getLeft(),
                                getTop(),
                                getRight(),
                                getBottom()
                        ),index);
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setRotation(float rotation) {
        // The pivot is the centre of the measured size, so the rotation turns the card in place.
        // Before the first measure, both sizes are 0 and the pivot is the top-left corner.
        setPivotX(viewWidth / 2.0f);//设置支点x
        setPivotY(viewHeight / 2.0f);//设置支点y
        super.setRotation(rotation);
    }
}
