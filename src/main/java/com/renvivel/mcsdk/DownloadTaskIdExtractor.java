/*
 * Stateless Guava Function, handed out as one shared instance, that maps a DatabaseResult to its
 * getId value.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.google.common.base.Function;

/*package*/ final class DownloadTaskIdExtractor implements Function {
    /**
     * Built in the static initializer, so getInstance returns this one object from class load
     * onward.
     */
    private static final DownloadTaskIdExtractor instance;

    static {
        instance = new DownloadTaskIdExtractor();
    }

    private DownloadTaskIdExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object task) {
        // The cast targets the DatabaseResult type imported from the look package.
        return ((DatabaseResult) task).getId();
    }
}
