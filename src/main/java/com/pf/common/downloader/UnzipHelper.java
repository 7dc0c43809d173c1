/*
 * Extracts zip archives into a folder by writing first into a sibling folder with a _temp suffix
 * and renaming it into place only after every entry is written. Each entry is checked against the
 * folder's canonical path, and each file is CRC-checked when its entry carries a CRC. Any failure
 * deletes both folders and rethrows unchecked. unzipAsync runs the same extraction after a zip
 * file future completes.
 */
package com.pf.common.downloader;

import com.google.common.io.ByteStreams;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.io.CheckedFileOutputStream;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An enum with no constants, so it cannot be instantiated and only serves as a holder for static
 * helpers.
 */
public enum UnzipHelper {;
  public static void unzipFile(File in, File dstFolder) {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(in);
      unzipStream(fis, dstFolder);
    } catch (Throwable e) {
      throw ExceptionUtils.propagate(e);
    } finally {
      IO.closeQuietly(fis);
    }
  }

  public static void unzipStream(InputStream in, File dstFolder) {
    File tempDstFolder = new File(dstFolder.getAbsolutePath() + "_temp");
    tempDstFolder.mkdirs();
    createNoMediaFile(tempDstFolder);
    BufferedInputStream bs = null;
    ZipInputStream zis = null;
    try {
      bs = new BufferedInputStream(in);
      zis = new ZipInputStream(bs);
      
      extractEntries(zis, tempDstFolder);
      
      // renameTo reports failure only by returning false, so it is turned into an exception to
      // reach the cleanup below.
      if (!tempDstFolder.renameTo(dstFolder)) {
        throw new IOException("Can't rename src=\"" + tempDstFolder + "\" to dst=\"" + dstFolder + "\"");
      }
    } catch (Throwable e) {
      FileHelper.delete(tempDstFolder);
      FileHelper.delete(dstFolder);
      throw ExceptionUtils.propagate(e);
    } finally {
      IO.closeQuietly(zis, bs, in);
    }
  }

	private static void createNoMediaFile(File tempDstFolder) {
		File noMediaFile = new File(tempDstFolder, ".nomedia");
		if (!noMediaFile.exists()) {
			try {
				// A failed .nomedia creation is only logged and never stops the extraction.
				if (!noMediaFile.createNewFile()) {
					throw new IOException("createNewFile() failed.");
				}
			} catch (Throwable ignore) {
				Log.info("UnzipHelper", "Failed to create file " + noMediaFile.getAbsolutePath(), ignore);
			}
		}
	}

	private static void extractEntries(ZipInputStream zis, File dstFolder) throws IOException {
		ZipEntry ze;
		while ((ze = zis.getNextEntry()) != null) {
			final String fileName = ze.getName();
			// The separator appended in the check below keeps a sibling such as out_temp2 from
			// passing a prefix test against out_temp.
			final File newFile = new File(dstFolder, fileName);
			// Reject entries that would be written outside the target folder.
			if (!newFile.getCanonicalPath().startsWith(dstFolder.getCanonicalPath() + File.separator)) {
				throw new IOException("Entry is outside of the target folder: " + fileName);
			}
			if (ze.isDirectory()) {
				newFile.mkdirs();
			} else {
				final File pf = newFile.getParentFile();
				if (!pf.isDirectory()) {
					if (!pf.mkdirs()) {
						throw new IOException("mkdirs() failed at " + pf);
					}
				}
				writeEntry(zis, newFile, ze.getCrc());
			}
		}
	}

	private static void writeEntry(ZipInputStream zis, File newFile, long crc) throws IOException {
		CheckedFileOutputStream fos = null;
		try {
			fos = new CheckedFileOutputStream(newFile);
			// ZipEntry.getCrc returns -1 when the CRC is unknown, and such entries are written
			// without verification.
			if (crc != -1L) {
				fos.setVerifier(new CrcVerifier(crc));
			}
			ByteStreams.copy(zis, fos);
			fos.finish();
		} finally {
			IO.closeQuietly(new ZipEntryCloser(zis));
			if (fos != null) {
				fos.close();
			}
		}
	}
  
  /**
   * Unzipping runs on the given executor once zipFuture succeeds; if zipFuture fails, the result
   * fails without unzipping.
   */
  public static ListenableFuture<File> unzipAsync(ListenableFuture<File> zipFuture, File dstFolder, Executor executor) {
    return Futures.transform(zipFuture, new UnzipFunction(dstFolder), executor);
  }
}
