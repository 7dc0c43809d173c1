/*
 * Writes a file while feeding every byte that reaches it into a CRC-32. After the last write the
 * caller calls finish, which flushes and passes the checksum to the Verifier set beforehand.
 * finish does not close the stream.
 */
package com.pf.common.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * A file output stream that keeps a CRC-32 of what was written. {@link #finish()} hands the
 * checksum to the verifier, if one is set.
 */
public class CheckedFileOutputStream extends FileOutputStream {

    /**
     * Checks the CRC-32 of the written bytes.
     */
    public interface Verifier {
        /** @throws IOException if the checksum is not the expected one */
        void verify(long crc) throws IOException;
    }

    private final CRC32 crc = new CRC32();

    private Verifier verifier;

    public CheckedFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public void setVerifier(Verifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void write(int b) throws IOException {
        // The checksum is updated only after the write succeeds, so bytes of a failed write are
        // not counted.
        super.write(b);
        crc.update(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        super.write(b, off, len);
        crc.update(b, off, len);
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Routed through write(b, off, len), so a whole-array write is counted in the checksum
        // exactly once.
        write(b, 0, b.length);
    }

    /**
     * Flushes and verifies the written bytes.
     *
     * @throws IOException if the verifier rejects the checksum
     */
    public void finish() throws IOException {
        flush();
        // Without a verifier, finish only flushes.
        if (verifier != null) {
            verifier.verify(crc.getValue());
        }
    }
}
