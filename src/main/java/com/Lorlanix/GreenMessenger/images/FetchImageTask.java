/*
 * Gets one image for FetchImageDeferrable. It sends an HTTP GET through the request processor and
 * decodes the body of a 200 response. It then applies the processor and stores the result in the
 * cache under the caller's key. Another status, an undecodable body or an IOException each end as
 * null, and nothing is cached.
 */
package com.Lorlanix.GreenMessenger.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches one image over HTTP, processes it and keeps it in the cache. Runs off the main thread.
 */
public class FetchImageTask {
    private final Context context;
    private final OrcaHttpRequestProcessor requestProcessor;
    private final ImageCache imageCache;

    public FetchImageTask(Context context, OrcaHttpRequestProcessor requestProcessor,
            ImageCache imageCache) {
        this.context = context;
        this.requestProcessor = requestProcessor;
        this.imageCache = imageCache;
    }

    /**
     * Null when the image cannot be had.
     */
    public Bitmap fetch(Uri uri, UrlImageProcessor processor, String key) {
        try {
            Bitmap bitmap = requestProcessor.execute(new HttpGet(uri.toString()),
                    new ResponseHandler<Bitmap>() {
                        @Override
                        public Bitmap handleResponse(HttpResponse response) throws IOException {
                            // Any status but 200 gives null without reading the body; a 404, for
                            // one, leaves the image unfetched.
                            if (response.getStatusLine().getStatusCode() != 200) {
                                return null;
                            }
                            InputStream in = response.getEntity().getContent();
                            try {
                                // decodeStream yields null for data it cannot decode; the stream
                                // is closed either way.
                                return BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                        }
                    });
            if (bitmap == null) {
                return null;
            }
            // Only the processed bitmap is cached. Its key includes the processor's cache key, so
            // each processing of one address has its own entry.
            bitmap = processor.process(bitmap);
            imageCache.put(key, bitmap);
            return bitmap;
        } catch (IOException e) {
            // Network errors end as null, like a bad response, so the caller checks only for null.
            return null;
        }
    }
}
