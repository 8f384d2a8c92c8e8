/*
 * Serves each UrlImage fetch. The key joins the address and the processor's cache key, and the
 * coordinator records it as what the view wants. A cached bitmap goes to the view at once;
 * otherwise a FetchImageTask runs through the keyed executor and posts its result back to the main
 * thread. There, the coordinator check drops results for a view that has since asked for another
 * key.
 */
package com.Lorlanix.GreenMessenger.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.Lorlanix.GreenMessenger.common.async.KeyedAsyncTaskExecutor;
import com.google.inject.Provider;

import java.util.Random;

/**
 * Gets the images that UrlImage views show: from the cache at once, else fetched in the
 * background and handed to the view that still wants it, which is also told when it can't be had.
 */
public class FetchImageDeferrable {
    private final Resources resources;
    private final ImageCache imageCache;
    private final KeyedAsyncTaskExecutor executor;
    private final Provider<FetchImageTask> fetchImageTaskProvider;
    private final FetchImageCoordinator coordinator;
    private final Random random;
    /**
     * Callbacks to the view run on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FetchImageDeferrable(Resources resources, ImageCache imageCache,
            KeyedAsyncTaskExecutor executor, Provider<FetchImageTask> fetchImageTaskProvider,
            FetchImageCoordinator coordinator, Random random) {
        this.resources = resources;
        this.imageCache = imageCache;
        this.executor = executor;
        this.fetchImageTaskProvider = fetchImageTaskProvider;
        this.coordinator = coordinator;
        this.random = random;
    }

    void fetch(final UrlImage image, final Uri uri, final UrlImageProcessor processor) {
        // Example: an address printing as img with processor key round gives img#round; a
        // processor with an empty key gives img#.
        final String key = uri + "#" + processor.getCacheKey();
        // Recorded before the cache lookup, so any fetch still running for this view's earlier key
        // is ignored when it lands.
        coordinator.setWanted(image, key);
        Bitmap cached = imageCache.get(key);
        if (cached != null) {
            image.onImageFetched(cached);
            return;
        }
        final FetchImageTask task = fetchImageTaskProvider.get();
        // The fetch runs off the calling thread, handed to the executor under the key.
        executor.execute(key, new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = task.fetch(uri, processor, key);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the result reaches the main thread: a view bound to another
                        // key meanwhile gets neither the bitmap nor the failure.
                        if (bitmap != null && coordinator.isWanted(image, key)) {
                            image.onImageFetched(bitmap);
                        } else if (coordinator.isWanted(image, key)) {
                            // A null bitmap means the task could not get the image.
                            image.onImageFetchFailed();
                        }
                    }
                });
            }
        });
    }
}
