package com.Lorlanix.GreenMessenger.debug;

import android.util.Log;

/**
 * The app's log, written to Android's.
 */
public class BLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** Whether the app's log writes messages of this level. */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("orca", level);
    }
}
