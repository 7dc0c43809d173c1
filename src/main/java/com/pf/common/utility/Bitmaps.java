/*
 * Wraps bitmap creation so that a null result from Bitmap.createBitmap becomes a BitmapCreateError
 * describing the requested size, offset, matrix and filter, and also offers a text summary of a
 * bitmap's state. Shared decode options request mutable ARGB_8888 bitmaps, favoring quality over
 * speed.
 */
package com.pf.common.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.pf.common.NativeLibraries;

public final class Bitmaps {

  public static final BitmapFactory.Options decodeOptions;

  /**
   * Extends OutOfMemoryError, so callers catching that error also catch failed creations.
   */
  public static class BitmapCreateError extends OutOfMemoryError {
    public BitmapCreateError(final String msg) {
      super(msg);
    }
  }

  public static Bitmap createTransformed(
        final Bitmap source,
        final int x,
        final int y,
        final int width,
        final int height,
        final Matrix m,
        final boolean filter
  ) {
    // The description is built before creating the bitmap; for width 100, height 50, x 10 and y 20
    // it begins 100x50+10+20.
    final StringBuilder builder = new StringBuilder();
    builder.append(width).append('x').append(height).append('+').append(x).append('+').append(y);
    builder.append(" matrix:").append(m);
    builder.append(" filter:").append(filter);
    final Bitmap bitmap = Bitmap.createBitmap(source, x, y, width, height, m, filter);
    return checkNotNull(bitmap, builder.toString());
  }

  public static Bitmap createEmpty(final int width, final int height, final Bitmap.Config config) {
    final Bitmap bitmap = Bitmap.createBitmap(width, height, config);
    return checkNotNull(bitmap, "" + width + 'x' + height + ' ' + config);
  }

  private static Bitmap checkNotNull(final Bitmap bitmap, final String description) {
    if (bitmap == null) {
      throw new BitmapCreateError("Bitmap.createBitmap() returns null: " + description);
    }
    return bitmap;
  }

  public static String describe(final Bitmap bitmap) {
    // A null bitmap is described as the text null instead of throwing.
    if (bitmap != null) {
      final StringBuilder builder = new StringBuilder();
      builder.append(bitmap);
      builder.append(" [");
      builder.append(bitmap.getWidth()).append('x').append(bitmap.getHeight());
      builder.append(", config=").append(bitmap.getConfig());
      builder.append(", hasAlpha=").append(bitmap.hasAlpha());
      builder.append(", isRecycled=").append(bitmap.isRecycled());
      builder.append(", isMutable=").append(bitmap.isMutable());
      builder.append(']');
      return builder.toString();
    } else {
      return "null";
    }
  }

  static {
    decodeOptions = new BitmapFactory.Options();
    decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    decodeOptions.inMutable = true;
    decodeOptions.inPreferQualityOverSpeed = true;

    // Only logs when native libraries are not loaded; setting up the class still completes.
    if (!NativeLibraries.isLoaded()) {
      Log.d("Bitmaps", "Could not load native libraries.");
    }
  }
}
