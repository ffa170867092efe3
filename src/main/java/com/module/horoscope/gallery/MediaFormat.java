package com.module.horoscope.gallery;

/**
 * This class is used to represent the media format.
 */
public final class MediaFormat {
    // Media type
    public int typeCode = 0;
    private String mimeType;

    /**
     * Built by MimeTypes.register, one for each registered extension.
     */
    MediaFormat(final int typeCode, final String mimeType) {
        this.typeCode = typeCode;
        this.mimeType = mimeType;
    }
}
