/*
 * Fills one photo cell per MediaBean and loads the photo into a square view through ImageManager.
 * Cells whose photo appears in the fragment's selection list get an overlay showing how many times
 * that photo was picked. The selection is read from the GalleryFragment on every bind, so a cell's
 * overlay updates only when that row is bound again.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.gallery.view.SquareImageView;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.ImageManager;

public final class PhotoAdapter extends BaseRecyclerAdapter<MediaBean> {

    /**
     * The fragment supplies the selection list; this adapter reads it but never changes it.
     */
    private GalleryFragment fragment;

    public PhotoAdapter(GalleryFragment fragment, Context context, List<MediaBean> photos) {
        super(context, photos);
        this.fragment = fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.eb;
    }

    @Override public final void bindViewHolder(GalleryViewHolder holder, MediaBean photo) {
        // Count how many times this photo has been selected
        int selectedCount = 0;
        View selectedOverlay = holder.findView(R.id.selected_overlay);
        List<MediaBean> selectedMediaList = fragment.getMediaList();
        if (selectedMediaList != null && photo != null) {
            for (MediaBean item : selectedMediaList) {
                if (photo.equals(item)) {
                    selectedCount++;
                }
            }
        }
        // Every bind sets the visibility, so a recycled cell never keeps an old count. INVISIBLE
        // keeps the overlay's space in the layout.
        if (selectedCount == 0) {
            selectedOverlay.setVisibility(View.INVISIBLE);
        } else {
            selectedOverlay.setVisibility(View.VISIBLE);
            ((TextView) selectedOverlay.findViewById(R.id.current_photo_count)).setText(String.valueOf(selectedCount));
        }

        SquareImageView imageView = holder.findView(R.id.photo_view);
            // The scale type is set before loading, and the load chain then requests
            // center-cropping.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageManager.with(context)
                    .load(photo.uri)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(0)
                    .into(imageView);

    }

}
