package com.Lorlanix.GreenMessenger.common.util;

public class StringUtil {

    /**
     * True for null or a string of no characters.
     */
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }

    /**
     * The string itself, or "" for null.
     */
    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
