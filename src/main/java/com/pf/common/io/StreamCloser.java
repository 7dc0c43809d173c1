/*
 * Abstracts how a Closeable is closed, so the closing policy is set by the implementation.
 */
package com.pf.common.io;

import java.io.Closeable;

/**
 * Closes streams on behalf of their owner.
 */
public interface StreamCloser {
    void close(Closeable closeable);
}
