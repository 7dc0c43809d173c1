// Stand-in for the engine's photo render task record: the input buffer and settings, and once rendered the result bitmap.
package com.torletro.youcammakeup.kernelctrl;

import android.graphics.Bitmap;

import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;
import com.torletro.youcammakeup.kernelctrl.image.BitmapBuffer;

public final class BeautifierTaskInfo {
    private final BitmapBuffer imageBuffer;
    private final boolean styling;
    private final VN_MakeupCacheMode cacheMode;
    private final boolean useCache;
    private final Bitmap result;

    private BeautifierTaskInfo(BitmapBuffer imageBuffer, boolean styling, VN_MakeupCacheMode cacheMode, boolean useCache, Bitmap result) {
        this.imageBuffer = imageBuffer;
        this.styling = styling;
        this.cacheMode = cacheMode;
        this.useCache = useCache;
        this.result = result;
    }

    public static Builder builder() {
        return new Builder();
    }

    public BitmapBuffer getImageBuffer() {
        return imageBuffer;
    }

    /**
     * The same task, finished with this bitmap.
     */
    public BeautifierTaskInfo withResult(Bitmap result) {
        return new BeautifierTaskInfo(imageBuffer, styling, cacheMode, useCache, result);
    }

    public boolean isSucceeded() {
        return result != null;
    }

    public Bitmap getResult() {
        return result;
    }

    public static final class Builder {
        private BitmapBuffer imageBuffer;
        private boolean styling;
        private VN_MakeupCacheMode cacheMode = VN_MakeupCacheMode.CACHE_NONE;
        private boolean useCache;

        public Builder setImageBuffer(BitmapBuffer imageBuffer) {
            this.imageBuffer = imageBuffer;
            return this;
        }

        public Builder enableStyling() {
            styling = true;
            return this;
        }

        public Builder setCacheMode(VN_MakeupCacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public BeautifierTaskInfo build() {
            return new BeautifierTaskInfo(imageBuffer, styling, cacheMode, useCache, null);
        }
    }
}
