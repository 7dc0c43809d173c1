/*
 * Delegates to IO.closeQuietly, so a null closeable is also ignored.
 */
package com.pf.common.utility;

import com.pf.common.io.IO;
import com.pf.common.io.StreamCloser;

import java.io.Closeable;

/**
 * Closes quietly: failures of close are ignored.
 */
final class DefaultStreamCloser implements StreamCloser {

    @Override
    public void close(Closeable closeable) {
        IO.closeQuietly(closeable);
    }
}
