/*
 * Holds one share target, made of a package, an optional activity, an icon and a label, with value
 * equality over all four fields.
 */
package com.module.horoscope.main.face.share;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBean {

    private final String pkgName;

    /**
     * The only mutable field; a null or empty value makes sharePicture target the whole package
     * instead of a named activity.
     */
    private String activityName;

    private final Drawable icon;

    private final String label;

    public final String getPkgName() {
        return pkgName;
    }

    public final void setActivityName(String activityName) {


        this.activityName = activityName;
    }

    public final String getLabel() {
        return label;
    }

    public final String getActivityName() {

        return activityName;
    }

    public final Drawable getIcon() {

        return icon;
    }

    /** companion */
    public static final ShareBeanCompanion Companion = new ShareBeanCompanion((byte) 0);

    public ShareBean(String pkgName, String activityName, Drawable icon, String label) {


        this.pkgName = pkgName;
        this.activityName = activityName;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be a ShareBean whose four
        // fields each match, with two nulls counting as equal.
        if (this != other) {
            if (other instanceof ShareBean) {
                ShareBean a = (ShareBean) other;
                if (Intrinsics.areEqual((Object) this.pkgName, (Object) a.pkgName) && Intrinsics.areEqual((Object) this.activityName, (Object) a.activityName) && Intrinsics.areEqual(this.icon, a.icon) && Intrinsics.areEqual((Object) this.label, (Object) a.label)) {
                    return true;
                }
            }
            return false;
        } else return true;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31 and 0 for null fields: with only pkgName set, hashing to h,
        // the result is h*31*31*31. Because activityName feeds this, changing it changes the hash.
        return (((this.pkgName != null ? this.pkgName.hashCode() : 0) * 31 + (this.activityName != null ? this.activityName.hashCode() : 0)) * 31 + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + (this.label != null ? this.label.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ShareBean(pkgName=" + this.pkgName + ", activityName=" + this.activityName + ", icon=" + this.icon + ", label=" + this.label + ")";
    }
}
