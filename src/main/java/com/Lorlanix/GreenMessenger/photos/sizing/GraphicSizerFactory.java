/*
 * Wraps GraphicOpConstraints in a UrlImageProcessor that caches under the constraints' cache key
 * and, for every bitmap, builds a new GraphicSizer from that bitmap's own dimensions before
 * running it.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.content.Context;
import android.graphics.Bitmap;

import com.Lorlanix.GreenMessenger.images.UrlImageProcessor;

public class GraphicSizerFactory {

    private final Context context;

    public GraphicSizerFactory(Context context) {
        this.context = context;
    }

    public UrlImageProcessor createProcessor(final GraphicOpConstraints constraints) {
        return new UrlImageProcessor() {
            private GraphicSizer sizer;

            @Override
            public Bitmap process(Bitmap bitmap) {
                // Rebuilt per call because a GraphicSizer's op list fits only one source size.
                sizer = new GraphicSizer(constraints, bitmap.getWidth(), bitmap.getHeight());
                return sizer.process(bitmap);
            }

            @Override
            public String getCacheKey() {
                return constraints.getCacheKey();
            }
        };
    }
}
