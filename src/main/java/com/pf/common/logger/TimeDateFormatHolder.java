/*
 * Per-thread SimpleDateFormat for the HH:mm:ss.SSS time column of each log line, in Locale.US.
 */
package com.pf.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class TimeDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }
}
