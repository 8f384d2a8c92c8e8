package com.Lorlanix.GreenMessenger.images;

import android.content.Context;

/**
 * Built for the image screens; nothing calls it yet.
 */
public class ImageScalingUtil {
    private final Context context;

    public ImageScalingUtil(Context context) {
        this.context = context;
    }
}
