/*
 * Fills one album row per MediaFolder. The base adapter inflates the layout returned by
 * getLayoutId, and bindViewHolder then shows the folder's cover image, name and item count. Rows
 * are recycled, so every bind sets all three views again.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.horoscope.gallery.MediaFolder;
import com.module.horoscope.gallery.MediaBean;

import java.util.List;
import java.util.Locale;

import unnamed.ImageManager;

/**
 * Binds one item_gallery_albums row per MediaFolder element.
 */
public final class AlbumAdapter extends BaseRecyclerAdapter<MediaFolder> {

    @Override
    public final int getLayoutId() {
        return faceapp.aging.ai.face.scanner.R.layout.ea;
    }

    public AlbumAdapter(Context context, List<MediaFolder> albums) {
        super(context, albums);
    }

    @Override
    public final void bindViewHolder(GalleryViewHolder holder, MediaFolder album) {
        ImageView img = holder.findView(faceapp.aging.ai.face.scanner.R.id.item_gallery_albums_img);
        TextView name = holder.findTextView(faceapp.aging.ai.face.scanner.R.id.item_gallery_albums_name);
        TextView numberTv = holder.findTextView(faceapp.aging.ai.face.scanner.R.id.item_gallery_albums_count);

        MediaBean cover = album.getCover();
        // A folder with no cover clears the image, because a recycled row may still show the
        // previous folder's cover.
        if (cover != null) {
            ImageManager.with(context)
                    .load(cover.uri)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(0)
                    .into(img);
        } else {
            img.setImageDrawable(null);
        }
        name.setText(album.getName());
        // The count is shown in brackets using the device locale's digits, so 12 becomes "(12)".
        numberTv.setText(String.format(Locale.getDefault(), "(%d)", album.getCount()));
    }

}
