/*
 * Callable that defers ContentPreloader.loadFile on a File fixed at creation until call, as used
 * with fromCallable.
 */
package com.renvivel.mcsdk;

import java.io.File;
import java.util.concurrent.Callable;

/*package*/ final class FileLoadTask implements Callable {

    private final File file;

    private FileLoadTask(File s) {
        file = s;
    }

    public static Callable create(final File file) {
        return new FileLoadTask(file);
    }

    @Override
    public Object call() {
        // Runs on whichever thread invokes call.
        return ContentPreloader.loadFile(file);
    }
}
