/*
 * Maps upper-case file extensions to MediaFormat entries and MIME strings to numeric type codes,
 * filled once by a static initializer at class load. The public checks take a path, look up its
 * last extension and compare the found type code with the fixed code for GIF, JPEG or PNG. An
 * unknown or missing extension answers false.
 */
package com.module.horoscope.gallery;

import java.util.HashMap;
import java.util.Iterator;

/**
 * MimeTypes is used to associate a file that corresponds to a media type.
 */
public final class MimeTypes{
    /**
     * Keys are upper case, so lookups upper-case the extension first; e.g. photo.jpg looks up JPG
     * and finds code 31.
     */
    private static HashMap<String, MediaFormat> byExtension = new HashMap<String, MediaFormat>();
    /**
     * Later registrations overwrite earlier ones: video/mp4 is put with 21 for MP4 and then with
     * 22 for M4V, so it ends mapped to 22.
     */
    private static HashMap<String, Integer> byMimeType = new HashMap<String, Integer>();


    static {
        register("MP3", 1, "audio/mpeg");
        register("M4A", 2, "audio/mp4");
        register("WAV", 3, "audio/x-wav");
        register("AMR", 4, "audio/amr");
        register("AWB", 5, "audio/amr-wb");
        register("WMA", 6, "audio/x-ms-wma");
        register("OGG", 7, "application/ogg");

        register("MID", 11, "audio/midi");
        register("XMF", 11, "audio/midi");
        register("RTTTL", 11, "audio/midi");
        register("SMF", 12, "audio/sp-midi");
        register("IMY", 13, "audio/imelody");

        // Video types
        register("MP4", 21, "video/mp4");
        register("M4V", 22, "video/mp4");
        register("3GP", 23, "video/3gpp");
        register("3GPP", 23, "video/3gpp");
        register("3G2", 24, "video/3gpp2");
        register("3GPP2", 24, "video/3gpp2");
        register("WMV", 25, "video/x-ms-wmv");

        // Image types
        register("JPG", 31, "image/jpeg");
        // JPEG shares code 31 with JPG, so isJpeg accepts both spellings.
        register("JPEG", 31, "image/jpeg");
        register("GIF", 32, "image/gif");
        register("PNG", 33, "image/png");
        register("BMP", 34, "image/x-ms-bmp");
        register("WBMP", 35, "image/vnd.wap.wbmp");
        register("WEBP", 36, "image/webp");

        // Playlist types
        register("M3U", 41, "audio/x-mpegurl");
        register("PLS", 42, "audio/x-scpls");
        register("WPL", 43, "application/vnd.ms-wpl");
        
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = byExtension.keySet().iterator();
        while (iterator.hasNext()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(iterator.next());
        }
    }

    private static void register(final String extension, final int fileType, final String mimeType) {
        byExtension.put(extension, new MediaFormat(fileType, mimeType));
        byMimeType.put(mimeType, fileType);
    }

    private static MediaFormat findFormat(final String fileName) {
        // Only the text after the last dot counts: archive.tar.gz looks up GZ, which is not
        // registered, and a name with no dot gives null. fileName must be non-null.
        int i = fileName.lastIndexOf(".");
        if (i < 0) {
            return null;
        };
        return byExtension.get(fileName.substring(i + 1).toUpperCase());
    }

    // 32 is the type code registered for GIF
    public static boolean isGif(final String path) {
        MediaFormat mimeFormat = findFormat(path);
        return mimeFormat != null ? mimeFormat.typeCode == 32 : false;
    }

    // 31 is the type code registered for JPG / JPEG
    public static boolean isJpeg(final String path) {
        MediaFormat mimeFormat = findFormat(path);
        return mimeFormat != null ? mimeFormat.typeCode == 31 : false;
    }

    // 33 is the type code registered for PNG
    public static boolean isPng(final String path) {
          MediaFormat mimeFormat = findFormat(path);
        return mimeFormat != null ? mimeFormat.typeCode == 33 : false;
    }


}
