/*
 * Fragment-based variant of the same picker, built on CoreDelegate and carrying a ResPair router
 * from its arguments. initViews binds the views; onViewCreated and onLazyInitView then configure
 * the groups and build the two tabs, so both depend on those bindings. Picking media shows the
 * progress overlay and runs BitmapLoadTask, after which PreviewShowTask starts PreviewDelegate
 * with the same router. Choosing a folder swaps the tabs for a child sub-album fragment. Back
 * closes that fragment first, then pops this delegate.
 */
package com.module.horoscope.gallery.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.adapter.GalleryPagerAdapter;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.gallery.view.OnMediaSelectedListener;
import com.module.horoscope.util.AppUtils;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppExecutors;
import unnamed.ResPair;

public class GalleryDelegate extends CoreDelegate implements View.OnClickListener, OnMediaSelectedListener {
    private AppCompatImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * Each value becomes one tab, passed unchanged to GalleryFragment.newInstance with a null
     * bucket.
     */
    private static int[] TAB_TYPES = {0, 1};
    /**
     * Read from the arguments in onCreate and handed to PreviewDelegate. It stays null if no
     * arguments were set.
     */
    ResPair router;
    RelativeLayout progressBarLayout;

    public static GalleryDelegate newInstance(ResPair router) {
        Bundle args = new Bundle();
        // Stored as Serializable so the router can live in the argument Bundle.
        args.putSerializable("ARG_ROUTER", router);
        GalleryDelegate fragment = new GalleryDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            router = (ResPair) args.getSerializable("ARG_ROUTER");
        }
    }

    @Override
    public final Object getLayoutId() {
        // Same layout as GalleryActivity, so both rely on the same view ids.
        return R.layout.a2;
    }

    @Override
    public final void initViews(View view) {
        backButton = view.findViewById(R.id.gallery_back);

        tabLayout = view.findViewById(R.id.gallery_tab_layout);
        subTitle = view.findViewById(R.id.gallery_sub_title);

        viewPager = view.findViewById(R.id.gallery_view_pager);
        progressBarLayout = view.findViewById(R.id.gallery_progress_bar_layout);
        subContainer = view.findViewById(R.id.gallery_sub_container);
        topGroup = view.findViewById(R.id.gallery_top_group);
        subGroup = view.findViewById(R.id.gallery_sub_group);
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        topGroup.setReferencedIds(new int[]{R.id.gallery_tab_layout, R.id.gallery_view_pager});
        backButton.setOnClickListener(this);

        List<GalleryFragment> tabFragments = new ArrayList<>(2);
        final int[] tabTypes = TAB_TYPES;
        for (int type : tabTypes) {
            final GalleryFragment fragment = GalleryFragment.newInstance(type, null);
            fragment.setListener(this);
            tabFragments.add(fragment);
        }
        // The child fragment manager nests the tab fragments in this delegate rather than in the
        // host activity.
        pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager(), getContext(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gallery_back) {
            handleBack();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true in every case, after handleBack has either closed the sub-album or popped.
        handleBack();
        return true;
    }

    @Override
    public final void onMediaSelected(MediaBean bean) {
        // Taps that AppUtils flags as rapid are dropped before the overlay is shown or a new
        // decode starts.
        if (AppUtils.isRapidClick()) {
            return;
        }

        progressBarLayout.setVisibility(View.VISIBLE);
        AppExecutors.runInBackground(new BitmapLoadTask(this, bean));
    }

    private Group topGroup;
    private Group subGroup;
    private TextView subTitle;
    private FrameLayout subContainer;

    private void handleBack() {
        // onCategorySelected makes topGroup INVISIBLE, so isShown() is false exactly while a
        // sub-album is open.
        if (topGroup.isShown()) {
            pop();
        } else {
            closeSubAlbums();
        }
    }

    private void closeSubAlbums() {
        subGroup.setVisibility(View.GONE);
        topGroup.setVisibility(View.VISIBLE);

        // If no sub-album fragment was added, there is nothing to remove; the groups were already
        // reset above.
        final Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_sub_albums");
        if (fragment == null) {
            return;
        }
        getChildFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // The sub-album area starts hidden until onCategorySelected reveals it.
        subGroup.setReferencedIds(new int[]{R.id.gallery_sub_title, R.id.gallery_sub_container});
        subGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onCategorySelected(com.module.horoscope.gallery.MediaFolder category) {
        if (category != null) {
            subGroup.setVisibility(View.VISIBLE);
            topGroup.setVisibility(View.INVISIBLE);
            subTitle.setText(category.getName());
            // Type 0 plus the folder's bucket id; each selection adds a new fragment under the tag
            // that closeSubAlbums looks up.
            GalleryFragment subFragment = GalleryFragment.newInstance(0, category.getBucketId());
            subFragment.setListener(this);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.gallery_sub_container, subFragment, "tag_sub_albums")
                    .commit();
        }
    }
}
