/*
 * Converts between pixels and density-independent or scale-independent units using the display
 * metrics of the context's resources.
 */
package com.Lorlanix.GreenMessenger.common.util;

import android.content.Context;

public class SizeUtil {

    public static int dpToPx(Context context, int dp) {
        float px = context.getResources().getDisplayMetrics().density * dp;
        // Adding 0.5 before the cast rounds to the nearest pixel: density 1.5 and 3 dp give 4.5,
        // which becomes 5.
        return (int) (px + .5f);
    }
    
    public static int spToPx(Context context, int sp) {
        float px = context.getResources().getDisplayMetrics().scaledDensity * sp;
        return (int) (px + .5f);
    }
    
    public static int pxToDp(Context context, int px) {
        float dp = px / context.getResources().getDisplayMetrics().density;
        // Unlike the other two, this conversion truncates rather than rounds.
        return (int) dp;
    }
}
