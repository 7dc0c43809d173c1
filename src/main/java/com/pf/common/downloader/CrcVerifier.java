/*
 * Verifier that holds the expected CRC-32 and throws ZipException, an IOException, when the
 * checksum it is given differs.
 */
package com.pf.common.downloader;

import com.pf.common.io.CheckedFileOutputStream;

import java.io.IOException;
import java.util.zip.ZipException;

/**
 * Compares the CRC-32 of an extracted entry with the one recorded in the ZIP.
 */
final class CrcVerifier implements CheckedFileOutputStream.Verifier {

    private final long expected;

    CrcVerifier(long expected) {
        this.expected = expected;
    }

    @Override
    public void verify(long crc) throws IOException {
        if (crc != expected) {
            // Both values appear in hex in the message.
            throw new ZipException("CRC mismatch: expected=" + Long.toHexString(expected) + ", actual=" + Long.toHexString(crc));
        }
    }
}
