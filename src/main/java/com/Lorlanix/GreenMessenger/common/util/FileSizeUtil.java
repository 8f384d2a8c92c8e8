/*
 * Formats a byte count as bytes, kilobytes or megabytes using string resources, moving to the next
 * unit only once the value reaches 2048 of the current one.
 */
package com.Lorlanix.GreenMessenger.common.util;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.R;

public class FileSizeUtil {
    private final Resources resources;

    public FileSizeUtil(Resources resources) {
        this.resources = resources;
    }

    public String formatSize(int size) {
        String formatted;
        if (size < 2048) {
            formatted = resources.getString(
                    R.string.file_size_bytes, size);
        } else {
            // Integer division truncates: 5000 bytes gives 4 KB, and 3,000,000 bytes gives 2929
            // KB, which becomes 2 MB.
            int sizeInKb = size / 1024;
            if (sizeInKb < 2048) {
                formatted = resources.getString(
                        R.string.file_size_kilobytes, sizeInKb);
            } else {
                int sizeInMb = sizeInKb / 1024;
                formatted = resources.getString(
                        R.string.file_size_megabytes, sizeInMb);
            }
        }
        return formatted;
    }

}
