package com.Lorlanix.GreenMessenger.photos.view;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Shows a message's image full size (extra "imageData").
 * For now an empty screen that the image thumbnails can open; its content comes later.
 */
public class PhotoViewActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "photo_view";
    }
}
