package com.module.horoscope.gallery;

/**
 * One album (MediaStore bucket) of the gallery: its name, folder path, bucket id, number of
 * images and its newest image as the cover.
 */
public final class MediaFolder {
    private String name;
    private String path;
    private String bucketId;
    private int count;
    private MediaBean cover;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MediaBean getCover() {
        return cover;
    }

    public void setCover(MediaBean cover) {
        this.cover = cover;
    }
}
