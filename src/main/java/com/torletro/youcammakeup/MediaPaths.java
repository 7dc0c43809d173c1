/*
 * Holds MediaStore image URIs, accepted image extensions and cache directory paths computed once
 * at class load.
 */
package com.torletro.youcammakeup;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

public class MediaPaths {
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static final Uri THUMBNAIL_URI = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;

    public static final String ONE = String.valueOf(1);

    /** Excludes GIF */
    public static final String[] IMAGE_EXTENSIONS = {
            ".jpg",
            ".jpeg",
            ".png"
    };

    /**
     * The static block reads AppContext.getInstance, so loading this class before AppContext.init
     * throws NullPointerException.
     */
    public static String[] CACHE_PATHS;

    static {
        // Yields one entry, the external cache path lowercased in the default locale, or an empty
        // array when that directory is unavailable.
        if( AppContext.getInstance().getExternalCacheDir() != null && AppContext.getInstance().getExternalCacheDir().getPath() != null && Locale.getDefault() != null) {
            CACHE_PATHS = new String[]{
                    AppContext.getInstance().getExternalCacheDir().getPath().toLowerCase(Locale.getDefault())
            };
        }
        else{
            CACHE_PATHS = new String[]{};
        }
    }

}
