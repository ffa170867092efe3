/*
 * Shows the face comparison share screen, with a list of two image styles and a grid of up to four
 * apps to share to. The static compareBitmap and the source bitmap from FaceBitmapContainer fill
 * both the style rows and the detached views whose picture is shared. Taps go to
 * ShareStyleItemClickListener and ShareItemClickListener, which get this delegate. sharePicture
 * draws compareView to a bitmap, saves it and sends it with an ACTION_SEND intent, falling back to
 * the system chooser. A SessionEvent page timer runs from onViewCreated to onDestroy, paused and
 * resumed with visibility.
 */
package com.module.horoscope.main.face.share;

import android.arch.lifecycle.EventAgent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.utils.DebugLog;
import com.amazon.utils.ScreenUtils;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;
import com.ui.core.recycler.MultipleFields;
import com.ui.core.recycler.MultipleItemEntity;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SessionEvent;
import unnamed.RetryBackoff;

/**
 * 人脸对比结果分享界面
 */

public class ShareDelegate extends CoreDelegate implements View.OnClickListener, Finishable {

    static final String TAG = ShareDelegate.class.getSimpleName();

    /**
     * Static, so it must be set through setCompareBitmap before the views are built; every
     * instance shares it, and both the compare and the single view read it.
     */
    static Bitmap compareBitmap;
    private RecyclerView shareRecyclerView;
    private RecyclerView appRecyclerView;
    /**
     * Read from the arguments in onCreate; stays 0 when no arguments were given.
     */
    private int targetTextResId; // 对比文字
    private ToolbarLayout toolbarLayout;
    private AppCompatImageView homeImageView;

    /**
     * Column count for the app grid, replaced in onViewCreated by a value of at most four.
     */
    private int spanCount = 4;
    /**
     * The view that sharePicture captures. It starts as the compare layout and
     * ShareStyleItemClickListener swaps it when the user picks a style.
     */
    View compareView = null;
    ShareListAdapter shareAdapter = null;

    /**
     * Created once in onViewCreated; onVisible, onInvisible and onDestroy dereference it, so they
     * rely on onViewCreated having run first.
     */
    private SessionEvent tracker = null;

    public static void setCompareBitmap(Bitmap compareBitmap) {
        ShareDelegate.compareBitmap = compareBitmap;
    }

    /**
     * The int goes into the arguments Bundle, and onCreate reads it back under the same key, so
     * the two key strings must stay identical.
     */
    public static ShareDelegate newInstance(int targetTextResId) {

        Bundle args = new Bundle();
        args.putInt("TARGET_OLD_TEXT_RES_ID", targetTextResId);
        ShareDelegate delegate = new ShareDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if ( null != args) {
            targetTextResId = args.getInt("TARGET_OLD_TEXT_RES_ID");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bz;
    }

    @Override
    public final void initViews(View rootView) {
        toolbarLayout = rootView.findViewById(R.id.share_toolbar);
        toolbarLayout.setTitle(R.string.q3);
        toolbarLayout.setTitleColor(R.color.cf);
        toolbarLayout.setArrowTintColor(R.color.cf);

        homeImageView = rootView.findViewById(R.id.share_toolbar_home_iv);

        shareRecyclerView = rootView.findViewById(R.id.share_rv);

        appRecyclerView = rootView.findViewById(R.id.share_app_rv);

    }

    @Override
    public final void onViewCreated(@Nullable Bundle saveInstanceState, View rootView) {
        toolbarLayout.setOnBackClickListener(this);
        homeImageView.setOnClickListener(this);

        // 创建历史现在对比View(默认)
        compareView = createCompareView();

        // 创建看起来像分享section显示的数据（1001 为对比样式，1000 为单图样式）
        MultipleItemEntity compareItem = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, 1001)
                .setField(CompareKey.IS_CHECK, true) // 默认选中状态
                .setField(CompareKey.SOURCE_BITMAP, FaceBitmapContainer.getInstance().getSourceBitmap())
                .setField(CompareKey.COMPARE_BITMAP, compareBitmap)
                .setField(CompareKey.SOURCE_TEXT_RES_ID, R.string.h2)
                .setField(CompareKey.COMPARE_TEXT_RES_ID, targetTextResId)
                .build();

        // The single item starts unchecked, so exactly one of the two styles is selected, matching
        // the default compareView.
        MultipleItemEntity singleItem = MultipleItemEntity.builder()
                .setField(MultipleFields.ITEM_TYPE, 1000)
                .setField(CompareKey.IS_CHECK, false)
                .setField(CompareKey.SOURCE_BITMAP, FaceBitmapContainer.getInstance().getSourceBitmap())
                .setField(CompareKey.COMPARE_BITMAP, compareBitmap)
                .setField(CompareKey.SOURCE_TEXT_RES_ID, R.string.h2)
                .setField(CompareKey.COMPARE_TEXT_RES_ID, targetTextResId)
                .build();

        final List<MultipleItemEntity> entities = new ArrayList<>();
        entities.add(compareItem);
        entities.add(singleItem);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(RetryBackoff.getApplicationContext());
        shareRecyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off right after this, so a row rebound after its check
        // state changes is redrawn in place without a cross-fade.
        shareAdapter = new ShareListAdapter(entities);
        ((SimpleItemAnimator) shareRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new ShareStyleItemClickListener(this));

        final ShareHelper helper = ShareHelper.INSTANCE;
        // Caps the grid at four columns: six matching apps give 4 and two give 2. The same number
        // goes to getShareTargets as well.
        spanCount = Math.min(4,helper.queryShareTargets(getHostContext()).size());
        final ShareHelper helper1 = ShareHelper.INSTANCE;
        final List<ShareBean> shareBeans = helper1.getShareTargets(getHostContext(), spanCount);
        appRecyclerView.setLayoutManager(new GridLayoutManager(RetryBackoff.getApplicationContext(), spanCount));
        ShareAppListAdapter adapter = new ShareAppListAdapter(shareBeans);
        appRecyclerView.setAdapter(adapter);
        // The click listener receives the same bean list the adapter shows.
        adapter.setOnItemClickListener(new ShareItemClickListener(this, shareBeans));
        // The null check keeps a single timer if the view is created again.
        if (tracker == null) {
            tracker = EventAgent.startPageTimer("face share");
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, a page event is sent and the timer resumes.
        EventAgent.trackFaceSharePage();
        tracker.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        tracker.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        tracker.end();
    }

    // 创建对比View
    final View createCompareView() {
        final View frameView = LayoutInflater.from(RetryBackoff.getApplicationContext())
                .inflate(R.layout.ge, null, false);
        final AppCompatImageView nowImageView = frameView.findViewById(R.id.share_compare_now_iv);
        final AppCompatImageView compareImageView = frameView.findViewById(R.id.share_compare_compare_iv);
        final AppCompatTextView nowTextView = frameView.findViewById(R.id.share_compare_now_tv);
        final AppCompatTextView compareTextView = frameView.findViewById(R.id.share_compare_compare_tv);

        nowImageView.setImageBitmap(FaceBitmapContainer.getInstance().getSourceBitmap());
        compareImageView.setImageBitmap(compareBitmap);

        nowTextView.setText(R.string.h2);
        // targetTextResId must be a real string id here; a 0 left by missing arguments makes
        // setText throw Resources.NotFoundException.
        compareTextView.setText(targetTextResId);

        frameView.setTag("compare");
        return frameView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_toolbar_home_iv:
                // 清空照片
                FaceBitmapContainer.getInstance().clear();

                // Runs after the clear, so MainDelegate starts with FaceBitmapContainer already
                // cleared.
                start(MainDelegate.class);
                break;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true marks the back press as handled.
        EventAgent.trackFaceShareBack();
        pop();
        return true;
    }

    @Override
    public final void onFinish() {
        // Same tracking and pop as onBackPressed, for closing through Finishable.
        EventAgent.trackFaceShareBack();
        pop();
    }

    // 创建单图View
    static View createSingleView() {
        final View frameView = LayoutInflater.from(RetryBackoff.getApplicationContext())
                .inflate(R.layout.gf, null, false);
        final AppCompatImageView oldImageView = frameView.findViewById(R.id.share_single_old_iv);

        oldImageView.setImageBitmap(compareBitmap);
        frameView.setTag("single");
        return frameView;
    }

    // 把当前分享的View存成图片，分享到选中的应用
    static void sharePicture(ShareDelegate delegate, ShareBean bean) {
        // Reads compareView at call time, so whichever style view is current when this runs is
        // what gets shared.
        final Bitmap bitmap = BitmapUtils.viewToWhiteBitmap(delegate.compareView,
                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        // The view tag, "compare" or "single" from the two builders, and the target package are
        // recorded as the click event.
        EventAgent.trackFaceShareClick((String) delegate.compareView.getTag(), bean.getPkgName());
        final Uri uri = Uri.fromFile(ImageUtils.saveBitmap(delegate.getHostContext(), bitmap, "share.jpg"));
        final ShareHelper helper = ShareHelper.INSTANCE;
        // The "more" entry opens the system chooser with the n3 string as its title and skips the
        // intent below.
        if (TextUtils.equals(bean.getPkgName(), helper.getMoreKey())) {
            helper.shareImage(delegate.getHostContext(), uri,
                    delegate.getHostContext().getResources().getString(R.string.n3));
            return;
        }

        final Context context = delegate.getHostContext();
        final String pkgName = bean.getPkgName();
        final String activityName = bean.getActivityName();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // An empty activity name lets the system pick the package's matching activity; otherwise
        // the intent names the exact component.
        if (TextUtils.isEmpty(activityName)) {
            intent.setPackage(pkgName);
        } else {
            intent.setComponent(new ComponentName(pkgName, activityName));
        }
        // Type and stream are set on the same intent that the retry below reuses, where only the
        // component changes.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        DebugLog.logDebug("sharePicture", "sharePicture -->");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when nothing matches, and any
            // exception leads into the search below.
            DebugLog.logDebug("sharePicture", "sharePicture e-->" + e.toString());
            // 指定的界面打不开时，改用该应用里能接收分享的界面
            for (ResolveInfo info : helper.queryShareTargets(context)) {
                DebugLog.logDebug("sharePicture", "sharePicture e1- pkN->" + info.activityInfo.packageName);
                // Only the first match is tried; the method returns whether that start succeeds or
                // fails, and a failure falls back to the system chooser.
                if (Intrinsics.areEqual((Object) info.activityInfo.packageName, (Object) pkgName)) {
                    // The explicit component found by the query now decides the target.
                    intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e1) {
                        DebugLog.logDebug("sharePicture", "sharePicture e1-->" + e1.toString());
                        helper.shareImage(context, uri, context.getResources().getString(R.string.n3));
                    }
                    return;
                }
            }
            // Reached only when no queried target belongs to pkgName, so the system chooser is
            // shown instead.
            helper.shareImage(context, uri, context.getResources().getString(R.string.n3));
        }
    }
}
