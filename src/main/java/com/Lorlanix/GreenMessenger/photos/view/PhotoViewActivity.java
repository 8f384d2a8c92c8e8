/*
 * A screen made only of a UrlImage: on creation it sets the image as the whole content and loads
 * the URI taken from the ImageAttachmentData passed in the intent.
 */
package com.Lorlanix.GreenMessenger.photos.view;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.attachments.ImageAttachmentData;
import com.Lorlanix.GreenMessenger.images.UrlImage;

/**
 * Shows a message's image (extra "imageData") as it is, fitted to the screen.
 */
public class PhotoViewActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "photo_view";
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        UrlImage image = new UrlImage(this);
        setContentView(image);
        // Read as a Parcelable, so the starting intent must put an ImageAttachmentData under this
        // key.
        ImageAttachmentData data = getIntent().getParcelableExtra("imageData");
        image.setImageParams(data.getImageUri());
    }
}
