/*
 * Shows a static map picture of a message's location and, when tapped, opens that location in a
 * maps app. Every constructor runs init, which gets MapsUtil from the injector, inflates the
 * layout, installs the click handler and finds the image child. setMessage and each layout pass
 * call updateImage, which sizes the map request from the image's current size in dp.
 */
package com.Lorlanix.GreenMessenger.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.CustomView;
import com.Lorlanix.GreenMessenger.common.util.SizeUtil;
import com.Lorlanix.GreenMessenger.images.UrlImage;
import com.Lorlanix.GreenMessenger.threads.Message;

public class MapClickableImageView extends CustomView {
    private UrlImage urlImage;
    private MapsUtil mapsUtil;
    private Message message;

    public MapClickableImageView(final Context context) {
        super(context);
        init();
    }

    public MapClickableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapClickableImageView(
            final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors call this. The layout must be inflated before findViewById, so that
     * urlImage is set before updateImage reads it.
     */
    private void init() {
        mapsUtil = getInjector().getInstance(MapsUtil.class);
        inflateLayout(R.layout.L);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.z);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                openInMaps();
            }
        });
        urlImage = (UrlImage) findViewById(R.id.aV);
    }

    public void setMessage(final Message message) {
        this.message = message;
        updateImage();
    }

    @Override
    protected void onLayout(
            final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Update the map after layout, once the image has its size.
        post(new Runnable() {

            @Override
            public void run() {
                updateImage();
            }
        });
    }

    /**
     * With no message, the image is cleared with UrlImage.EMPTY_URI. Otherwise the image view's
     * pixel size, converted to dp, becomes the size of the requested map.
     */
    final void updateImage() {
        Uri imageUri;
        if (message == null) {
            imageUri = UrlImage.EMPTY_URI;
        } else {
            // Before the first layout both sizes are 0, which is why onLayout queues another call
            // once the view has been measured.
            int height = urlImage.getHeight();
            int width = urlImage.getWidth();
            height = SizeUtil.pxToDp(getContext(), height);
            width = SizeUtil.pxToDp(getContext(), width);
            imageUri = mapsUtil.getStaticMapUri(message, width, height);
        }

        urlImage.setImageParams(imageUri);
    }

    /**
     * Does nothing without a message, or when MapsUtil returns no URI for a message without
     * coordinates. Otherwise it sends an ACTION_VIEW intent so that an installed app that handles
     * the URI can show the place.
     */
    final void openInMaps() {
        if (message == null) {
            return;
        }
        Uri uri = mapsUtil.getMapsUri(message);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            getContext().startActivity(intent);
        }
    }
}
