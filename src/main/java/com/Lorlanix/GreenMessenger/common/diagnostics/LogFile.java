package com.Lorlanix.GreenMessenger.common.diagnostics;

import java.io.File;
import java.util.Date;

/**
 * A log file on disk with the date in its name.
 */
public class LogFile {
    private final File file;
    private final Date date;

    public LogFile(final File file, final Date date) {
        this.file = file;
        this.date = date;
    }

    public File getFile() {
        return file;
    }

    public Date getDate() {
        return date;
    }
}
