package com.Lorlanix.GreenMessenger.common.util;

public class StringUtil {

    /**
     * True for null or a string of no characters.
     */
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
