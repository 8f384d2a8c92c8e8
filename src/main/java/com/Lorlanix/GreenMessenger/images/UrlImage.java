package com.Lorlanix.GreenMessenger.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.Lorlanix.GreenMessenger.inject.FbInjector;

/**
 * An image loaded from an address and processed for its place, with a spinner and the placeholder
 * until it comes.
 */
public class UrlImage extends FrameLayout {
    /** No address: the placeholder alone. */
    public static final Uri EMPTY_URI = Uri.EMPTY;

    /** Keeps the fetched image as it is. */
    private static final UrlImageProcessor AS_IS = new UrlImageProcessor() {
        @Override
        public Bitmap process(Bitmap bitmap) {
            return bitmap;
        }

        @Override
        public String getCacheKey() {
            return "";
        }
    };

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final FetchImageDeferrable fetcher;
    private boolean showProgressBar = true;
    private int placeHolderResourceId;
    private Uri uri;
    private String processorKey;

    public UrlImage(Context context) {
        this(context, null);
    }

    public UrlImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        fetcher = FbInjector.get(context).getInstance(FetchImageDeferrable.class);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setPlaceHolderResourceId(int placeHolderResourceId) {
        this.placeHolderResourceId = placeHolderResourceId;
    }

    /** No address (the map of a message without coordinates) shows the placeholder too. */
    public void setImageParams(Uri uri) {
        if (uri == null || uri.equals(EMPTY_URI)) {
            this.uri = null;
            imageView.setImageResource(placeHolderResourceId);
        } else {
            setImageParams(uri, AS_IS);
        }
    }

    /**
     * The image that is shown or on its way already (as after each layout of a map) is neither
     * reset nor fetched again.
     */
    public void setImageParams(Uri uri, UrlImageProcessor processor) {
        if (uri.equals(this.uri) && processor.getCacheKey().equals(processorKey)) {
            return;
        }
        this.uri = uri;
        processorKey = processor.getCacheKey();
        imageView.setImageResource(placeHolderResourceId);
        progressBar.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
        fetcher.fetch(this, uri, processor);
    }

    void onImageFetched(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageBitmap(bitmap);
    }

    /** The placeholder stays. */
    void onImageFetchFailed() {
        progressBar.setVisibility(View.GONE);
    }
}
