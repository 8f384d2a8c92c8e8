package com.Lorlanix.GreenMessenger.common.diagnostics;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names log files "prefix-userId-date", the date as yyyyMMdd-HHmmss with no colon that external
 * storage would refuse, and reads them back.
 */
public class LogFileUtils {
    private static final String DATE_PATTERN = "yyyyMMdd-HHmmss";

    public static File createLogFile(final File dir, final String prefix, final String userId,
            final Date date) {
        return new File(dir, prefix + '-' + userId + '-'
                + new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date));
    }

    /** Null when the name is not one that createLogFile gives. */
    public static LogFile parseLogFile(final File file) {
        final String[] parts = file.getName().split("-", 3);
        if (parts.length < 3) {
            return null;
        }
        try {
            return new LogFile(file, new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(parts[2]));
        } catch (ParseException e) {
            return null;
        }
    }
}
