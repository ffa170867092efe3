/*
 * Shows a grid of either images or albums and reports taps to an OnMediaSelectedListener.
 * newInstance stores the type and album id as arguments, and onViewCreated reads them and sets up
 * the RecyclerView. Each onResume with storage permission calls loadMedia. That posts a background
 * runnable to query MediaLoader, which then posts an apply runnable back to the UI thread to
 * install the matching adapter. Taps reach onItemClick and are dropped until both an adapter is
 * installed and setListener has been called.
 */
package com.module.horoscope.gallery.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.adapter.BaseRecyclerAdapter;
import com.module.horoscope.gallery.adapter.OnItemClickListener;
import com.module.horoscope.gallery.base.PermissionBaseActivity;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppExecutors;

public class GalleryFragment extends Fragment implements OnItemClickListener {

    /**
     * One shared instance, so the apply runnables' remove-then-add always targets the same object.
     */
    final RecyclerView.OnScrollListener scrollListener = new GalleryScrollListener(this);
    /**
     * Replaced by the apply runnables on every load, so it always matches the last loaded type.
     */
    BaseRecyclerAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Stays 0 when no arguments are set, which means the image grid.
     */
    int mediaType;
    RecyclerView recyclerView;
    private String albumId;
    private OnMediaSelectedListener listener;

    public static GalleryFragment newInstance(int type, String albumId) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("ALBUMS_ID", albumId);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout has to contain fragment_gallery_rv, which onViewCreated looks up.
        return inflater.inflate(R.layout.dk, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.fragment_gallery_rv);
        // Three columns is the starting layout. The apply runnables later set 3 or 2.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Without arguments, albumId stays null and LoadMediaRunnable treats null as empty, so all
        // images are listed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaType = bundle.getInt("TYPE");
            albumId = bundle.getString("ALBUMS_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted while paused loads on return, and each
        // resume reloads.
        if (PermissionBaseActivity.hasPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadMedia();
        }
    }

    // Type 0 lists images (of one album, or all), type 1 lists the albums.
    public final void loadMedia() {
        // Any mediaType other than 0 or 1 loads nothing.
        if (mediaType == 0) {
            loadAlbum(albumId);
        } else if (mediaType == 1) {
            loadAllMedia();
        }
    }

    private void loadAlbum(String albumId) {
        AppExecutors.runInBackground(new LoadMediaRunnable(this, albumId));
    }

    /**
     * Returns the fragment's own list object, not a copy.
     */
    public final List<MediaBean> getMediaList() {
        return mediaList;
    }

    private List<MediaBean> mediaList = new ArrayList<>();

    private void loadAllMedia() {
        AppExecutors.runInBackground(new LoadAllMediaRunnable(this));
    }

    @Override
    public final void onItemClick(int position) {
        // Taps before the first load finishes, or with no listener set, are ignored.
        if (adapter == null || listener == null) {
            return;
        }

        if (mediaType == 0) {
            // The cast holds because type 0 installs a PhotoAdapter built from the MediaBean list.
            MediaBean mediaBean = (MediaBean) adapter.getItem(position);
            TextUtils.isEmpty(albumId);
            listener.onMediaSelected(mediaBean);
        } else if (mediaType == 1) {
            // Type 1 installs an AlbumAdapter built from the MediaFolder list that
            // LoadAllMediaRunnable queried.
            com.module.horoscope.gallery.MediaFolder category = (com.module.horoscope.gallery.MediaFolder) adapter.getItem(position);
            listener.onCategorySelected(category);
        }
    }

    public final void setListener(OnMediaSelectedListener listener) {
        this.listener = listener;
    }
}
