/*
 * A fade transition for pages that can be written to a Parcel and rebuilt from one; its four
 * resource ids always travel in the same order: enter, exit, pop enter, pop exit.
 */
package com.module.horoscope.main.tarot;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Page transition of the card selection: pages fade in and out.
 */
public class AlphaAnimator extends FragmentAnimator implements Parcelable {

    public static final Parcelable.Creator<AlphaAnimator> CREATOR = new AlphaAnimatorCreator();

    public AlphaAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    AlphaAnimator(Parcel in) {
        // Java evaluates arguments left to right, so these reads match the write order in
        // writeToParcel.
        super(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getEnter());
        dest.writeInt(getExit());
        dest.writeInt(getPopEnter());
        dest.writeInt(getPopExit());
    }
}
