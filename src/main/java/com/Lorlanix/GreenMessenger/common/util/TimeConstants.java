/*
 * Millisecond counts for a second, minute, hour, day and week, each built from the one before;
 * e.g. a day is 86,400,000.
 */
package com.Lorlanix.GreenMessenger.common.util;

public class TimeConstants {
    public static long millisPerSecond = 1000;
    public static long millisPerMinute = millisPerSecond*60;
    public static long millisPerHour = millisPerMinute*60;
    public static long millisPerDay = millisPerHour*24;
    public static long millisPerWeek = millisPerDay*7;
}
