/*
 * Per-thread SimpleDateFormat with pattern yyyy-MM-dd_HH-mm-ss in Locale.US, used to build log
 * file names.
 */
package com.pf.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class FileNameDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    }
}
