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
}
