/*
 * Callback that receives, from ItemClickHandler, the position of the row that was clicked.
 */
package com.module.horoscope.gallery.adapter;

public interface OnItemClickListener {

    void onItemClick(int index);

}
