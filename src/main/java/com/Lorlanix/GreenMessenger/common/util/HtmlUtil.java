/*
 * Holds precompiled regular expressions for a line break (CRLF, CR or LF) and for two consecutive
 * spaces.
 */
package com.Lorlanix.GreenMessenger.common.util;

import java.util.regex.Pattern;

public class HtmlUtil {
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("(\\r\\n|\\r|\\n)");
    private static final Pattern DOUBLE_SPACE_PATTERN = Pattern.compile("  ");
}
