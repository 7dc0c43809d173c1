/*
 * Opens an asset or plain file named by a URI string and decodes it into a bitmap, closing the
 * stream afterwards.
 */
package com.pf.common.utility;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pf.common.io.IO;
import com.pf.common.io.StreamCloser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public enum AssetUtils {
  /**
   * With no constants, the enum only holds static members.
   */
  ;
  public static final StreamCloser streamCloser = new DefaultStreamCloser();

  public static InputStream openStream(final AssetManager manager, final String uri)
      throws IOException {
    if (uri.startsWith("assets://")) {
      return manager.open(uri.substring("assets://".length()));
    } else if (uri.startsWith("file:///android_asset/")) {
      return manager.open(uri.substring("file:///android_asset/".length()));
    } else {
      return new FileInputStream(uri);
    }
  }

  public static Bitmap decodeAsset(final AssetManager manager, final String uri,
      final BitmapFactory.Options options) {
    InputStream input = null;
    try {
      input = openStream(manager, uri);
      return BitmapFactory.decodeStream(input, null, options);
    } catch (final Throwable e) {
      Log.d("AssetUtils", "loadImage", e);
      return null;
    } finally {
      // Runs on success and failure; input is still null if opening failed.
      IO.closeQuietly(input);
    }
  }
}
