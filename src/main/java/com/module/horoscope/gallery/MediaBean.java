/*
 * Holds one media item's store id, content uri, rotation, size, date, path and type code, and
 * carries it across Parcel boundaries. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: id, uri string, degree, date, width, height, type, path,
 * duration, audio flag. Equality and hash depend on the uri alone, so two beans for the same uri
 * match even if other fields differ.
 */
package com.module.horoscope.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaBean implements Parcelable {
    public Uri uri;
    /**
     * Type code; the MediaLoader queries set 1, 2, 3 or 0 here, not the MimeTypes codes.
     */
    public int mediaType;
    public int degree = 0;
    public int width = 0, height = 0;
    public int id;
    public long date;
    public String path;

    private boolean hasAudio;
    private long duration;

    public MediaBean() {
        mediaType = 0;
    }

    @Override
    public String toString() {
        return "MediaBean{" +
                "date=" + date +
                ", id=" + id +
                ", uri=" + uri +
                ", degree=" + degree +
                ", width=" + width +
                ", height=" + height +
                ", type=" + mediaType +
                ", path=" + path +
                ", duration='" + duration +
                ", hasAudio='" + hasAudio + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MediaBean)) return false;
        MediaBean other = (MediaBean) o;
        // Two null uris count as equal; equals and hashCode both use only the uri, which keeps
        // them consistent for hashed collections.
        return uri == null ? other.uri == null : uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }

    public MediaBean(Parcel in) {
        id = in.readInt();
        String uriStr = in.readString();
        // A null uri is written as a null string, so it comes back as null rather than being
        // parsed.
        uri = uriStr != null ? Uri.parse(uriStr) : null;
        degree = in.readInt();
        date = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mediaType = in.readInt();
        path = in.readString();
        duration = in.readLong();
        // The audio flag travels as an int, with 1 meaning true.
        hasAudio = in.readInt() == 1;
    }

    public static final Creator<MediaBean> CREATOR = new MediaBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uri != null ? uri.toString() : null);
        dest.writeInt(degree);
        dest.writeLong(date);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(mediaType);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(hasAudio ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
