package com.module.horoscope.gallery.view;

import com.module.horoscope.gallery.MediaFolder;
import com.module.horoscope.gallery.MediaBean;

/**
 * Receives GalleryFragment taps: images for type 0, albums for type 1.
 */
public interface OnMediaSelectedListener {


    void onMediaSelected(MediaBean mediaBean);

    void onCategorySelected(MediaFolder category);
}
