// Stand-in for the kernel's image buffer: it keeps its own copy of the bitmap it is given.
package com.torletro.youcammakeup.kernelctrl.image;

import android.graphics.Bitmap;

public class BitmapBuffer {
    private Bitmap bitmap;

    public BitmapBuffer(Bitmap source) {
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * A new copy each call, so the caller may keep or recycle it.
     */
    public Bitmap toBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public synchronized void release() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
