/*
 * Captures the current time once, then derives whole epoch seconds and the default zone's offset
 * as a signed hhmm string.
 */
package com.torletro.uma.countly;

import java.util.Locale;
import java.util.TimeZone;

final class CountlyTime {
    final long timestamp = System.currentTimeMillis();
    final long timezoneOffset = TimeZone.getDefault().getOffset(timestamp);

    int timestampSeconds() {
        return (int)(timestamp / 1000L);
    }

    String timezoneOffsetString() {
        return formatOffset(timezoneOffset);
    }

    static String formatOffset(final long timezoneOffset) {
        final int sign = timezoneOffset >= 0 ? '+' : '-';
        // Holds whole minutes: an offset of 19800000 ms gives 330, so hour 5, minute 30, "+0530".
        final int timezoneOffsetSeconds = (int)(Math.abs(timezoneOffset) / 1000L / 60L);

        final int hour = timezoneOffsetSeconds / 60;
        final int minute = timezoneOffsetSeconds % 60;
        return String.format(Locale.US, "%c%02d%02d", sign, hour, minute);
    }
}
