/*
 * Builds a palm-scan result view in code. When attached, it sizes a white backing card, the hand
 * photo and a point overlay from HandImageMapper, adds eight HandTagLayout labels (four fingers,
 * four palm lines) and a container of four PalmTextAnimLayout status panels, then loads the photo.
 * During layout, once handPointView allows tags, each label is placed beside its finger centre or
 * a chosen point on its line, mirrored between left and right hands, and its connector line is
 * shortened if the label runs past a screen edge. Callers switch the visible status panel and
 * start each tag's line animation through the public show and play methods, and getHandResult
 * posts the scan id and a language index to fetch the report, with progress tracking the stage.
 * setHandInfo must be called before the view is attached, because onAttachedToWindow and onLayout
 * read handInfo directly.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.palmscan.HandImageMapper;
import com.module.horoscope.main.palmscan.PalmPartType;
import com.module.horoscope.main.palmscan.PalmResultingDelegate;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.widget.frame.FrameBitmapLoader;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.HttpClient;
import unnamed.ImageManager;
import unnamed.PostRequest;

/**
 * Children are added in code. Later addView calls draw above earlier ones, so the tags and the
 * animation container sit over the photo and the point overlay.
 */
public class HandLayout extends ConstraintLayout {

    /**
     * Displayed hand image size and horizontal offset in pixels, copied from HandImageMapper on
     * attach; they stay 0 until then.
     */
    private int handWidth = 0;
    private int handHeight = 0;
    private int handOffsetX = 0;
    /**
     * Divisors that map a point in source-image coordinates onto the displayed image: view x = x /
     * scaleX + handOffsetX, and view y = y / scaleY plus the padding and sideMargin offsets used
     * in onLayout.
     */
    float scaleX;
    float scaleY;
    HandPointView handPointView;
    private AppCompatImageView handImageView;
    FrameLayout animContainer;
    /**
     * The four status panels live inside animContainer and are looked up by id after it is
     * inflated.
     */
    PalmTextAnimLayout fingerAnimLayout, palmLineAnimLayout, generatingAnimLayout, successAnimLayout;
    private View bgView;
    /**
     * Finger and palm-line labels. Each wraps a line view that clampLeftOverflow or
     * clampRightOverflow may shorten.
     */
    private HandTagLayout indexTagLayout, middleTagLayout, ringTagLayout, littleTagLayout,
            llTagLayout, blTagLayout, wlTagLayout, alTagLayout;

    /**
     * These values are resolved once, when the class loads, through the application context, so
     * MainApp's context must already exist by then. All are pixel sizes; screenWidth is the
     * right-hand bound that clampRightOverflow checks.
     */
    private static final int screenWidth = com.amazon.utils.ScreenUtils.getScreenWidth();
    private static final int padding = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_6);
    private static final int sideMargin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_30);
    private static final int bottomMargin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_18);
    private static final int tagLineInset = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_5);

    /**
     * Supplies the resultId for getHandResult; while it is null, getHandResult does nothing.
     */
    PalmResultingDelegate resultingDelegate;
    HandAiInfo handInfo;
    /**
     * Stage label returned by getCurrentProgress; it starts as finger, and getHandResult sets it
     * to reporting.
     */
    String progress = "finger";

    public String getCurrentProgress() {
        return progress;
    }

    public HandLayout(Context context) {
        super(context);
    }

    public HandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this for chaining. It must run before attachment, since onAttachedToWindow builds
     * the mapper from this value and picks left or right part types from it.
     */
    public final HandLayout setHandInfo(HandAiInfo handInfo){
        this.handInfo = handInfo;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // All sizes derive from the mapper for this hand info, except handHeight, which comes from
        // a static field and so is the same for every hand.
        HandImageMapper mapper = new HandImageMapper(handInfo);
        handWidth = mapper.getDisplayWidth();
        handHeight = HandImageMapper.displayHeight;
        handOffsetX = mapper.getOffsetX();
        scaleX = mapper.getXScale();
        scaleY = mapper.getYScale();
        bgView = new View(this.getContext());
        bgView.setId(R.id.c_bg_id);
        bgView.setBackgroundColor(Color.WHITE);
        this.addView(bgView);
        // addView without params assigned ConstraintLayout default params, so they can be cast and
        // edited here. The card is the image plus padding on each side, centred horizontally
        // between the sideMargin margins, and a verticalBias of 1.0 pushes it to the bottom of the
        // space between the top and bottom margins.
        ConstraintLayout.LayoutParams lp1 = (LayoutParams) bgView.getLayoutParams();
        lp1.width = handWidth + padding * 2;
        lp1.height = handHeight + padding * 2;
        lp1.topToTop = 0;
        lp1.leftToLeft = 0;
        lp1.rightToRight = 0;
        lp1.bottomToBottom = 0;
        lp1.verticalBias = 1.0f;
        lp1.leftMargin = sideMargin;
        lp1.rightMargin = sideMargin;
        lp1.topMargin = sideMargin;
        lp1.bottomMargin = bottomMargin;
        bgView.setLayoutParams(lp1);
        handImageView = new AppCompatImageView(this.getContext());
        handImageView.setId(R.id.c_hand_id);
        this.addView(handImageView);
        ConstraintLayout.LayoutParams lp2 = (LayoutParams) handImageView.getLayoutParams();
        lp2.width = handWidth;
        lp2.height = handHeight;
        // Constraining all four edges to bgView centres the image in the card, leaving padding on
        // every side.
        lp2.topToTop = bgView.getId();
        lp2.leftToLeft = bgView.getId();
        lp2.rightToRight = bgView.getId();
        lp2.bottomToBottom = bgView.getId();
        handImageView.setLayoutParams(lp2);
        handPointView = new HandPointView(this.getContext());
        handPointView.setLayout(this);
        // onLayout positions the tags only when this flag is true. It starts false here, so until
        // it changes, the tags keep the superclass's default placement.
        handPointView.setCanSetTag(false);
        this.addView(handPointView);
        ConstraintLayout.LayoutParams lp3 = (LayoutParams) handPointView.getLayoutParams();
        // A width and height of zero mean match constraints in ConstraintLayout, so the overlay
        // covers exactly the image bounds.
        lp3.width = 0;
        lp3.height = 0;
        lp3.topToTop = handImageView.getId();
        lp3.bottomToBottom = handImageView.getId();
        lp3.leftToLeft = handImageView.getId();
        lp3.rightToRight = handImageView.getId();
        handPointView.setLayoutParams(lp3);

        // The finger tags share one layout resource and differ only in their text and in the part
        // type, which depends on the hand side.
        indexTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        middleTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        ringTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        littleTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        indexTagLayout.setTagContent(R.string.kt);
        middleTagLayout.setTagContent(R.string.kv);
        ringTagLayout.setTagContent(R.string.kx);
        littleTagLayout.setTagContent(R.string.ku);
        indexTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_INDEX : PalmPartType.RIGHT_INDEX);
        middleTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_MIDDLE : PalmPartType.RIGHT_MIDDLE);
        ringTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_RING : PalmPartType.RIGHT_RING);
        littleTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_LITTLE : PalmPartType.RIGHT_LITTLE);
        this.addView(indexTagLayout);
        this.addView(middleTagLayout);
        this.addView(ringTagLayout);
        this.addView(littleTagLayout);
        // The four line tags use the same layout but each gets its own drawable, text and colour
        // through setTagStyle.
        llTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        blTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        wlTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        alTagLayout = (HandTagLayout) View.inflate(this.getContext(), R.layout.e1, null);
        llTagLayout.setTagStyle(R.drawable.cr, R.string.ih, R.color.cd);
        alTagLayout.setTagStyle(R.drawable.ct, R.string.i6, R.color.z);
        blTagLayout.setTagStyle(R.drawable.cn, R.string.hj, R.color.a4);
        wlTagLayout.setTagStyle(R.drawable.cq, R.string.hv, R.color.fl);
        llTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_LL : PalmPartType.RIGHT_LL);
        alTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_AL : PalmPartType.RIGHT_AL);
        blTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_BL : PalmPartType.RIGHT_BL);
        wlTagLayout.setupLineView(handInfo.isLeft() ?
                PalmPartType.LEFT_WL : PalmPartType.RIGHT_WL);
        this.addView(llTagLayout);
        this.addView(alTagLayout);
        this.addView(blTagLayout);
        this.addView(wlTagLayout);
        // The four status panels come from one inflated container and all start invisible; the
        // show methods below make one of them visible at a time.
        animContainer = (FrameLayout) View.inflate(this.getContext(), R.layout.fo, null);
        fingerAnimLayout = animContainer.findViewById(R.id.finger_anim_layout);
        palmLineAnimLayout = animContainer.findViewById(R.id.palm_line_anim_layout);
        generatingAnimLayout = animContainer.findViewById(R.id.generating_layout);
        successAnimLayout = animContainer.findViewById(R.id.success_layout);
        fingerAnimLayout.setLoading(R.string.fi);
        palmLineAnimLayout.setLoading(R.string.fj);
        generatingAnimLayout.setLoading(R.string.jn);
        successAnimLayout.setLoading(R.string.jm);
        fingerAnimLayout.setVisibility(View.INVISIBLE);
        palmLineAnimLayout.setVisibility(View.INVISIBLE);
        generatingAnimLayout.setVisibility(View.INVISIBLE);
        successAnimLayout.setVisibility(View.INVISIBLE);
        this.addView(animContainer);
        // The container hangs below the card and is centred horizontally on it.
        ConstraintLayout.LayoutParams lp4 = (LayoutParams) animContainer.getLayoutParams();
        lp4.topToBottom = bgView.getId();
        lp4.leftToLeft = bgView.getId();
        lp4.rightToRight = bgView.getId();
        animContainer.setLayoutParams(lp4);
        // The photo loads asynchronously, and HandLayoutCallback receives the load result. The
        // disk cache keeps the source data, and dontAnimate skips the transition.
        ImageManager.with(this.getContext()).load(handInfo.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                .listener(new HandLayoutCallback(this))
                .into(handImageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the superclass pass, every child is measured again with this layout's own specs.
        // This sets the measured sizes that onLayout subtracts when it offsets the tags.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass places every child first. The code below then overrides the tag positions
        // directly with layout(), which holds only until the next layout pass.
        super.onLayout(changed, left, top, right, bottom);
        if (!handPointView.isCanSetTag()){
            return;
        }

        // For a left hand, the index and middle tags go to the left of their points, and the ring
        // and little tags to the right; the right-hand branch mirrors this. Tags placed left of a
        // point are checked against the left edge, and tags placed right of it against
        // screenWidth.
        if (handInfo.isLeft()) {
            Point indexPoint = handInfo.getFingers().getIndex().getCenterPoint();
            // Example: with x 400, scaleX 2, handOffsetX 30 and a 150 px wide tag, left = 400 / 2
            // + 30 - 150 = 80, so the tag's right edge lands on the point.
            int indexLeft = (int) (indexPoint.x / scaleX + handOffsetX - indexTagLayout.getMeasuredWidth());
            // The vertical position adds padding and sideMargin to the scaled y, then subtracts
            // the tag height so the tag's bottom edge sits on the point.
            int indexTop = (int) (indexPoint.y / scaleY + padding - indexTagLayout.getMeasuredHeight() + sideMargin);
            int indexRight = indexLeft + indexTagLayout.getMeasuredWidth();
            int indexBottom = indexTop + indexTagLayout.getMeasuredHeight();
            indexTagLayout.layout(indexLeft, indexTop, indexRight, indexBottom);
            // Clamping only shortens the line view inside the tag; the tag keeps the position set
            // just above.
            clampLeftOverflow(indexTagLayout);

            Point middlePoint = handInfo.getFingers().getMiddle().getCenterPoint();
            int middleLeft = (int) (middlePoint.x / scaleX + handOffsetX - middleTagLayout.getMeasuredWidth());
            int middleTop = (int) (middlePoint.y / scaleY + padding - middleTagLayout.getMeasuredHeight() + sideMargin);
            int middleRight = middleLeft + middleTagLayout.getMeasuredWidth();
            int middleBottom = middleTop + middleTagLayout.getMeasuredHeight();
            middleTagLayout.layout(middleLeft, middleTop, middleRight, middleBottom);
            clampLeftOverflow(middleTagLayout);

            Point ringPoint = handInfo.getFingers().getRing().getCenterPoint();
            // Ring and little tags start at the point and extend rightwards, so only the right
            // screen edge can be passed.
            int ringLeft = (int) (ringPoint.x / scaleX + handOffsetX);
            int ringTop = (int) (ringPoint.y / scaleY + padding + sideMargin - ringTagLayout.getMeasuredHeight());
            int ringRight = ringLeft + ringTagLayout.getMeasuredWidth();
            int ringBottom = ringTop + ringTagLayout.getMeasuredHeight();
            ringTagLayout.layout(ringLeft, ringTop, ringRight, ringBottom);
            clampRightOverflow(ringTagLayout);

            Point litPoint = handInfo.getFingers().getLittle().getCenterPoint();
            int littleLeft = (int) (litPoint.x / scaleX + handOffsetX);
            int littleTop = (int) (litPoint.y / scaleY + padding + sideMargin - littleTagLayout.getMeasuredHeight());
            int littleRight = littleLeft + littleTagLayout.getMeasuredWidth();
            int littleBottom = littleTop + littleTagLayout.getMeasuredHeight();
            littleTagLayout.layout(littleLeft, littleTop, littleRight, littleBottom);
            clampRightOverflow(littleTagLayout);

            // Each line may be absent, and a null line leaves its tag where the superclass placed
            // it. A line that is present needs at least one point, because get on an empty list
            // throws IndexOutOfBoundsException.
            if (handInfo.getLines().getLL() != null) {
                List<Point> pointList = new ArrayList<>(handInfo.getLines().getLL().getPointList());
                // A copy is reversed before indexing, so the picked position counts from the
                // opposite end of the list than in the right-hand branch.
                Collections.reverse(pointList);
                // With 16 points, 16 / 8 = 2 picks index 2 of the reversed copy, which is original
                // index 13.
                Point point = pointList.get(pointList.size() / 8);
                int llLeft = (int) (point.x / scaleX + handOffsetX - llTagLayout.getMeasuredWidth());
                int llTop = (int) (point.y / scaleY + padding - llTagLayout.getMeasuredHeight() + sideMargin);
                int llRight = llLeft + llTagLayout.getMeasuredWidth();
                int llBottom = llTop + llTagLayout.getMeasuredHeight();
                llTagLayout.layout(llLeft, llTop, llRight, llBottom);
                clampLeftOverflow(llTagLayout);
            }

            if (handInfo.getLines().getBL() != null) {
                List<Point> pointList = new ArrayList<>(handInfo.getLines().getBL().getPointList());
                Collections.reverse(pointList);
                // This picks the middle of the line. With 9 points, 9 / 2 = 4 is the centre either
                // way; with 10 points, reversed index 5 is original index 4.
                Point point = pointList.get(pointList.size() / 2);
                int blLeft = (int) (point.x / scaleX + handOffsetX - blTagLayout.getMeasuredWidth());
                // The top is not reduced by the tag height here, so this tag hangs below its
                // point; the wrist line's tag does the same.
                int blTop = (int) (point.y / scaleY + padding + sideMargin);
                int blRight = blLeft + blTagLayout.getMeasuredWidth();
                int blBottom = blTop + blTagLayout.getMeasuredHeight();
                blTagLayout.layout(blLeft, blTop, blRight, blBottom);
                clampLeftOverflow(blTagLayout);
            }

            if (handInfo.getLines().getAL() != null) {
                List<Point> pointList = new ArrayList<>(handInfo.getLines().getAL().getPointList());
                Collections.reverse(pointList);
                // After the reversal, index 0 is the last point of the original list, whereas the
                // right-hand branch uses the first point.
                Point point = pointList.get(0);
                int alLeft = (int) (point.x / scaleX + handOffsetX);
                int alTop = (int) (point.y / scaleY + sideMargin + padding - alTagLayout.getMeasuredHeight());
                int alRight = alLeft + alTagLayout.getMeasuredWidth();
                int alBottom = alTop + alTagLayout.getMeasuredHeight();
                alTagLayout.layout(alLeft, alTop, alRight, alBottom);
                clampRightOverflow(alTagLayout);
            }

            if (handInfo.getLines().getWL() != null) {
                List<Point> pointList = new ArrayList<>(handInfo.getLines().getWL().getPointList());
                Collections.reverse(pointList);
                // Integer division runs first: with 20 points, 20 / 7 = 2 and 2 * 6 = 12. Any list
                // with fewer than 7 points gives index 0.
                Point point = pointList.get(pointList.size() / 7 * 6);
                // Passes the chosen point to the debug logger on every left-hand layout pass.
                com.amazon.utils.DebugLog.logError("HandTagLayout", "hand layout wlPoint-->" + point.toString());
                int wlLeft = (int) (point.x / scaleX + handOffsetX);
                int wlTop = (int) (point.y / scaleY + sideMargin + padding);
                int wlRight = wlLeft + wlTagLayout.getMeasuredWidth();
                int wlBottom = wlTop + wlTagLayout.getMeasuredHeight();
                wlTagLayout.layout(wlLeft, wlTop, wlRight, wlBottom);
                clampRightOverflow(wlTagLayout);
            }
        } else {
            // For a right hand, the little and ring tags sit to the left of their points and the
            // middle and index tags to the right, the mirror image of the left-hand branch.
            Point litPoint = handInfo.getFingers().getLittle().getCenterPoint();
            int littleLeft = (int) (litPoint.x / scaleX + handOffsetX - littleTagLayout.getMeasuredWidth());
            int littleTop = (int) (litPoint.y / scaleY + padding - littleTagLayout.getMeasuredHeight() + sideMargin);
            int littleRight = littleLeft + littleTagLayout.getMeasuredWidth();
            int littleBottom = littleTop + littleTagLayout.getMeasuredHeight();
            littleTagLayout.layout(littleLeft, littleTop, littleRight, littleBottom);
            clampLeftOverflow(littleTagLayout);

            Point ringPoint = handInfo.getFingers().getRing().getCenterPoint();
            int ringLeft = (int) (ringPoint.x / scaleX + handOffsetX - ringTagLayout.getMeasuredWidth());
            int ringTop = (int) (ringPoint.y / scaleY + padding - ringTagLayout.getMeasuredHeight() + sideMargin);
            int ringRight = ringLeft + ringTagLayout.getMeasuredWidth();
            int ringBottom = ringTop + ringTagLayout.getMeasuredHeight();
            ringTagLayout.layout(ringLeft, ringTop, ringRight, ringBottom);
            clampLeftOverflow(ringTagLayout);

            Point middlePoint = handInfo.getFingers().getMiddle().getCenterPoint();
            int middleLeft = (int) (middlePoint.x / scaleX + handOffsetX);
            int middleTop = (int) (middlePoint.y / scaleY + padding + sideMargin - middleTagLayout.getMeasuredHeight());
            int middleRight = middleLeft + middleTagLayout.getMeasuredWidth();
            int middleBottom = middleTop + middleTagLayout.getMeasuredHeight();
            middleTagLayout.layout(middleLeft, middleTop, middleRight, middleBottom);
            clampRightOverflow(middleTagLayout);

            Point indexPoint = handInfo.getFingers().getIndex().getCenterPoint();
            int indexLeft = (int) (indexPoint.x / scaleX + handOffsetX);
            int indexTop = (int) (indexPoint.y / scaleY + padding + sideMargin - indexTagLayout.getMeasuredHeight());
            int indexRight = indexLeft + indexTagLayout.getMeasuredWidth();
            int indexBottom = indexTop + indexTagLayout.getMeasuredHeight();
            indexTagLayout.layout(indexLeft, indexTop, indexRight, indexBottom);
            clampRightOverflow(indexTagLayout);

            if (handInfo.getLines().getLL() != null) {
                // This branch indexes the line's own list without copying or reversing it, so
                // positions count from the start of the list.
                List<Point> pointList = handInfo.getLines().getLL().getPointList();

                Point point = pointList.get(pointList.size() / 8);
                int llLeft = (int) (point.x / scaleX + handOffsetX);
                int llTop = (int) (point.y / scaleY + sideMargin + padding - llTagLayout.getMeasuredHeight());
                int llRight = llLeft + llTagLayout.getMeasuredWidth();
                int llBottom = llTop + llTagLayout.getMeasuredHeight();
                llTagLayout.layout(llLeft, llTop, llRight, llBottom);
                clampRightOverflow(llTagLayout);
            }

            if (handInfo.getLines().getBL() != null) {
                List<Point> pointList = handInfo.getLines().getBL().getPointList();


                Point point = pointList.get(pointList.size() / 2);
                int blLeft = (int) (point.x / scaleX + handOffsetX);
                int blTop = (int) (point.y / scaleY + sideMargin + padding);
                int blRight = blLeft + blTagLayout.getMeasuredWidth();
                int blBottom = blTop + blTagLayout.getMeasuredHeight();
                blTagLayout.layout(blLeft, blTop, blRight, blBottom);
                clampRightOverflow(blTagLayout);
            }

            if (handInfo.getLines().getAL() != null) {
                List<Point> pointList = handInfo.getLines().getAL().getPointList();


                Point point = pointList.get(0);
                int alLeft = (int) (point.x / scaleX + handOffsetX - alTagLayout.getMeasuredWidth());
                int alTop = (int) (point.y / scaleY + sideMargin + padding - alTagLayout.getMeasuredHeight());
                int alRight = alLeft + alTagLayout.getMeasuredWidth();
                int alBottom = alTop + alTagLayout.getMeasuredHeight();
                alTagLayout.layout(alLeft, alTop, alRight, alBottom);
                clampLeftOverflow(alTagLayout);
            }

            if (handInfo.getLines().getWL() != null) {
                List<Point> pointList = handInfo.getLines().getWL().getPointList();


                // Same six-sevenths position as the left-hand branch, but counted from the start
                // of the list.
                Point point = pointList.get(pointList.size() / 7 * 6);
                int wlLeft = (int) (point.x / scaleX + handOffsetX - wlTagLayout.getWidth());
                int wlTop = (int) (point.y / scaleY + sideMargin + padding);
                int wlRight = wlLeft + wlTagLayout.getMeasuredWidth();
                int wlBottom = wlTop + wlTagLayout.getMeasuredHeight();
                wlTagLayout.layout(wlLeft, wlTop, wlRight, wlBottom);
                clampLeftOverflow(wlTagLayout);
            }
        }

    }

    /**
     * Each play method starts one tag's line animation by delegating to that tag's
     * setupLineListener. They depend on onAttachedToWindow having run, since that is where the
     * tags are created.
     */
    public final void playIndexTag() {
        indexTagLayout.setupLineListener();
    }

    public final void playMiddleTag() {
        middleTagLayout.setupLineListener();
    }

    public final void playRingTag() {
        ringTagLayout.setupLineListener();
    }

    public final void playLittleTag() {
        littleTagLayout.setupLineListener();
    }

    public final void playLlTag() {
        llTagLayout.setupLineListener();
    }

    public final void playAlTag() {
        alTagLayout.setupLineListener();
    }

    public final void playWlTag() {
        wlTagLayout.setupLineListener();
    }

    public final void playBlTag() {
        blTagLayout.setupLineListener();
    }

    ///////////// 处理收尾点在屏幕之外偏移 /////////////

    private static void clampLeftOverflow(HandTagLayout tagLayout) {
        // Example: with a left edge of -20, a 100 px line and a tagLineInset of 5, the new width
        // is 100 - 20 - 5 = 75. The width never drops below 1, and setLayoutParams requests a new
        // layout, so the shorter line shows on the next pass.
        if (tagLayout.getLeft() < 0) {
            int offset = Math.abs(tagLayout.getLeft());

            HandLineView lineView = tagLayout.findViewById(R.id.tag_line_view);
            ConstraintLayout.LayoutParams lp = (LayoutParams) lineView.getLayoutParams();
            int newWidth = lp.width - offset - tagLineInset;
            lp.width = newWidth > 0 ? newWidth : 1;
            lineView.setLayoutParams(lp);
        }
    }

    private static void clampRightOverflow(HandTagLayout tagLayout) {
        // The overflow is how far the tag's right edge passes screenWidth, which is the full
        // screen width rather than this view's width. The line is then shortened the same way as
        // for the left edge.
        if (tagLayout.getRight() > screenWidth) {
            int offset = tagLayout.getRight() - screenWidth;

            HandLineView lineView = tagLayout.findViewById(R.id.tag_line_view);
            ConstraintLayout.LayoutParams lp = (LayoutParams) lineView.getLayoutParams();
            int newWidth = lp.width - offset - tagLineInset;
            lp.width = newWidth > 0 ? newWidth : 1;
            lineView.setLayoutParams(lp);
        }
    }

    /**
     * Each show method makes one of the four status panels visible and hides the other three.
     */
    public final void showFingerState() {
        fingerAnimLayout.setVisibility(View.VISIBLE);
        palmLineAnimLayout.setVisibility(View.INVISIBLE);
        generatingAnimLayout.setVisibility(View.INVISIBLE);
        successAnimLayout.setVisibility(View.INVISIBLE);
    }

    public final void finishFingerAnim() {
        // The progress bar is hidden at once, and HandLayoutDelayTask runs 700 ms later. new
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        fingerAnimLayout.hideProgressBar();

        new Handler().postDelayed(new HandLayoutDelayTask(this), 700);
    }

    public final void showPalmLineState() {
        fingerAnimLayout.setVisibility(View.INVISIBLE);
        palmLineAnimLayout.setVisibility(View.VISIBLE);
        generatingAnimLayout.setVisibility(View.INVISIBLE);
        successAnimLayout.setVisibility(View.INVISIBLE);
    }

    public final void finishPalmLineAnim() {
        palmLineAnimLayout.hideProgressBar();

        // Same 700 ms delay on the calling thread's Looper, followed by HandLayoutStartTask.
        new Handler().postDelayed(new HandLayoutStartTask(this), 700);
    }

    public final void showGeneratingState() {
        fingerAnimLayout.setVisibility(View.INVISIBLE);
        palmLineAnimLayout.setVisibility(View.INVISIBLE);
        generatingAnimLayout.setVisibility(View.VISIBLE);
        successAnimLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the finger and palm panels and animates the generating panel out;
     * HandLayoutEndListener is called back from that animation. The success panel's visibility is
     * left as it was.
     */
    public final void runGeneratingAnim() {
        fingerAnimLayout.setVisibility(View.INVISIBLE);
        palmLineAnimLayout.setVisibility(View.INVISIBLE);
        generatingAnimLayout.animateOut(new HandLayoutEndListener(this));
    }

    ///////////// get report /////////////

    public final void setResultingDelegate(PalmResultingDelegate delegate) {
        this.resultingDelegate = delegate;
    }

    /**
     * Once the delegate is removed, later getHandResult calls return without sending a request.
     */
    public final void clearResultingDelegate() {
        this.resultingDelegate = null;
    }

    /**
     * Package-private entry point for requesting the report. progress is set to reporting before
     * the context check, so it stays reporting even if no request is sent because the context is
     * null or building the JSON throws.
     */
    final void getHandResult() {
        if (resultingDelegate == null) {
            return;
        }

        progress = "reporting";


        // The loader is created together with the response callback, and HandResultCallback
        // receives both this layout and the loader.
        final FrameBitmapLoader imageLoader = new FrameBitmapLoader("palm");

        final String resultId = resultingDelegate.resultId;
        final Context context = getContext();
        final ApiRequest<HandResultInfo> apiRequest = new HandResultCallback(this, imageLoader);
        if (context != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The request body carries the delegate's resultId and a numeric language code.
                jsonObject.put("id", resultId);
                Locale locale = Locale.getDefault();
                String lang = locale.getLanguage();
                // language index sent to the server; 1 when none of the listed languages match
                int index = 1;
                // Only the default locale's ISO language code is compared, so regional variants of
                // the same language map to the same index.
                if (lang.equals(new Locale("zh").getLanguage())) {
                    index = 0;
                } else if (lang.equals(new Locale("de").getLanguage())) {
                    index = 2;
                } else if (lang.equals(new Locale("hi").getLanguage())) {
                    index = 3;
                } else if (lang.equals(new Locale("ja").getLanguage())) {
                    index = 4;
                } else if (lang.equals(new Locale("ko").getLanguage())) {
                    index = 5;
                } else if (lang.equals(new Locale("ru").getLanguage())) {
                    index = 6;
                } else if (lang.equals(new Locale("es").getLanguage())) {
                    index = 7;
                }
                jsonObject.put("language", index);
                String hostName = "api.palmservice.example";
                String targetURL = "https://ai.palmservice.example/shouxiang/v4";
                String path = "/shouxiang/v4";
                // Host, method and path are set on the callback object, while the request itself
                // is posted to targetURL and tagged with this view's context.
                apiRequest.setHost(hostName)
                        .setMethod("POST")
                        .setPath(path);

                PostRequest request = HttpClient.post(targetURL).context(context);
                // execute sends the JSON body, and the response is delivered to apiRequest.
                request.setBody(jsonObject).execute(apiRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        // Asks HttpClient to cancel by the same Context that getHandResult attached to its
        // request.
        HttpClient.getInstance().cancel(context);
    }
}
