package com.pf.common.logger;

import java.io.File;
import java.io.FileFilter;

class OldLogFileFilter implements FileFilter {

    final FileLogger logger;

    /**
     * Time point when filter created (usually called as start time).
     */
    final long startTimeMillis;

    /**
     * All log files' last modify time which older than this will be deleted.
     */
    final long maxAgeMillis;

    OldLogFileFilter(FileLogger logger, long startTimeMillis, long maxAgeMillis) {
        this.logger = logger;
        this.startTimeMillis = startTimeMillis;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean accept(File pathname) {

        final long lastModifyMillis = pathname.lastModified();

        final long ageMillis = (startTimeMillis - lastModifyMillis);

        // Requiring a positive age keeps files stamped in the future. For example, with a limit of
        // 172,800,000 ms, a file 3 days old has an age of 259,200,000 ms and is deleted.
        // lastModified returns 0 on error, which makes a file look very old.
        return ( (ageMillis > 0) && (ageMillis > maxAgeMillis) );
    }
}
