/*
 * Activity-hosted picker: two GalleryFragment tabs in a ViewPager report back through
 * onMediaSelected and onCategorySelected. Choosing a folder swaps the tab area (topGroup) for a
 * sub-album fragment in subGroup, and back reverses that before leaving. Picking media shows the
 * progress overlay and starts ActivityBitmapTask in the background; its message reaches
 * resultHandler, which closes the activity with RESULT_OK. Status-bar handling is split between
 * ImmersionBarInitTask and onWindowFocusChanged.
 */
package com.module.horoscope.gallery.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.adapter.GalleryPagerAdapter;
import com.module.horoscope.gallery.base.PermissionBaseActivity;
import com.module.horoscope.gallery.view.ConfirmDialog;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.gallery.view.OnMediaSelectedListener;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppExecutors;

public class GalleryActivity extends PermissionBaseActivity implements View.OnClickListener, OnMediaSelectedListener {
    private Group topGroup;
    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private ViewPager viewPager;
    private RelativeLayout progressBarLayout;
    private GalleryPagerAdapter pagerAdapter;
    private ArrayList<MediaBean> mediaList = new ArrayList<>();
    /**
     * Each entry becomes one tab, passed unchanged to GalleryFragment.newInstance with a null
     * bucket; tab order follows array order.
     */
    public static final int[] TAB_TYPES = {0, 1};

    /**
     * Created lazily by ImmersionBarInitTask and released in onDestroy.
     */
    com.gyf.barlibrary.ImmersionBar immersionBar = null;
    private Group subGroup;
    private TextView subTitle;
    private GalleryFragment subFragment;
    public static String BITMAP_KEY = "gallery_bitmap";

    /**
     * Set by the first selection and never cleared here, so only the first onMediaSelected call
     * starts a decode; later taps only keep it true.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a2);

        topGroup = findViewById(R.id.gallery_top_group);
        // Group visibility drives its referenced views, so hiding topGroup hides the tabs and the
        // pager together.
        topGroup.setReferencedIds(new int[]{R.id.gallery_tab_layout, R.id.gallery_view_pager});

        tabLayout = findViewById(R.id.gallery_tab_layout);
        backButton = findViewById(R.id.gallery_back);
        backButton.setOnClickListener(this);

        viewPager = findViewById(R.id.gallery_view_pager);
        progressBarLayout = findViewById(R.id.gallery_progress_bar_layout);

        List<GalleryFragment> tabFragments = new ArrayList<>(2);
        final int[] tabTypes = TAB_TYPES;
        for (int type : tabTypes) {
            final GalleryFragment fragment = GalleryFragment.newInstance(type, null);
            fragment.setListener(this);
            tabFragments.add(fragment);
        }
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        subGroup = findViewById(R.id.gallery_sub_group);
        subGroup.setReferencedIds(new int[]{R.id.gallery_sub_title, R.id.gallery_sub_container});
        subGroup.setVisibility(View.GONE);
        subTitle = findViewById(R.id.gallery_sub_title);

        // Posting to the back button queues ImmersionBar setup on the main thread, after the view
        // is attached.
        backButton.post(new ImmersionBarInitTask(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Notch screens keep the black status bar set by ImmersionBarInitTask; on other screens it
        // is hidden again each time the window regains focus.
        if (hasFocus && !com.gyf.barlibrary.ImmersionBar.hasNotchScreen(this)) {
            com.gyf.barlibrary.ImmersionBar.hideStatusBar(getWindow());
        }
    }

    @Override
    @NonNull
    protected final List<String> getRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions;
    }

    @Override
    protected final void onPermissionsChecked() {
        // Rebinds the tab pages once permissions are checked; skipped if the adapter has not been
        // built yet.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // topGroup is shown only while no sub-album is open, so the default back behaviour leaves
        // the activity; otherwise back closes the sub-album and restores the tabs.
        if (topGroup.isShown()) {
            super.onBackPressed();
        } else {
            subGroup.setVisibility(View.GONE);
            topGroup.setVisibility(View.VISIBLE);

            final Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_sub_albums");
            if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    public final void onMediaSelected(MediaBean bean) {
        // The overlay appears before the decode starts and stays until ResultHandler hides it.
        if (!loaded) {
            progressBarLayout.setVisibility(View.VISIBLE);
            AppExecutors.runInBackground(new ActivityBitmapTask(this, bean));
        }
        loaded = true;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled there; it holds
     * this activity only weakly.
     */
    final ResultHandler resultHandler = new ResultHandler(this);
    public static int REQUEST_CODE = 1501;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumListener = null;

        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private ConfirmDialog albumListener;

    @Override
    public final void onCategorySelected(com.module.horoscope.gallery.MediaFolder category) {
        // A null category is ignored. INVISIBLE rather than GONE keeps the tabs' layout space and
        // makes topGroup.isShown() false, which routes back to closing this sub-album.
        if (category != null) {
            subGroup.setVisibility(View.VISIBLE);
            topGroup.setVisibility(View.INVISIBLE);
            subTitle.setText(category.getName());
            // The sub fragment gets type 0 plus the folder's bucket id and reports to this
            // activity; its tag is what onBackPressed looks up.
            subFragment = GalleryFragment.newInstance(0, category.getBucketId());
            subFragment.setListener(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.gallery_sub_container, subFragment, "tag_sub_albums")
                    .commit();
        }
    }
}
