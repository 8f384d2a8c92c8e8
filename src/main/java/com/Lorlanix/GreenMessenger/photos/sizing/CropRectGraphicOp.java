package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Crops to a region given as fractions of the bitmap size. A nonzero aspect ratio widens that
 * region along one axis, staying inside the image.
 */
public class CropRectGraphicOp implements GraphicOp {

    private final RectF region;
    private final float aspectRatio;

    public CropRectGraphicOp(RectF region, float aspectRatio) {
        this.region = region;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Rect rect = computeCropRect(bitmap.getWidth(), bitmap.getHeight());
        int newWidth = rect.width();
        int newHeight = rect.height();
        // The output is exactly the crop size. ARGB_8888 is used when the source has no config.
        Bitmap created = Bitmap.createBitmap(newWidth, newHeight,
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(created);
        // Source and destination rects have the same size, so the pixels are copied 1:1.
        canvas.drawBitmap(bitmap, rect, new Rect(0, 0, newWidth, newHeight), null);
        return created;
    }

    private Rect computeCropRect(int width, int height) {
        // Region edges are fractions. For example, width 200 and left 0.25 gives 50. The cast
        // truncates.
        int left = (int) (width * region.left);
        int right = (int) (width * region.right);
        int top = (int) (height * region.top);
        int bottom = (int) (height * region.bottom);
        // An aspect ratio of 0 returns this rect unchanged.
        Rect rect = new Rect(left, top, right, bottom);
        // perform aspect ratio maintenance
        if (aspectRatio != 0) {
            float rectAspectRatio = rect.width() / (float) rect.height();
            // check to see if current rect aspect ratio > aspectRatio
            if (rectAspectRatio > aspectRatio) {
                // need to expand rect along Y-axis
                int newHeight = (int) (rect.width() / aspectRatio);
                // Half the missing height goes to each side. For example, a 100x50 rect at ratio 1
                // needs height 100, so delta is 25.
                int delta = (newHeight - rect.height()) / 2;
                rect.top = Math.max(0, top - delta);
                rect.bottom = Math.min(height, bottom + delta);
                // this may not make our target dimensions
                // i.e., if target aspect ratio 1 and height smaller than width
                // original top and bottom will form a square
                // if width > original height, newHeight = width, so new top bottom will
                // exceed an image boundary which will get truncated back to 0
                delta = newHeight - rect.height();
                // Positive only if a side was clamped at the image edge. The shortfall is then
                // added to the edges as expanded, so only the unclamped side grows. If the image is
                // too small, the ratio can still fall short.
                if (delta > 0) {
                    rect.top = Math.max(0, rect.top - delta);
                    rect.bottom = Math.min(height, rect.bottom + delta);
                }
            } else {
                // need to expand along X axis
                int newWidth = (int) (rect.height() * aspectRatio);
                // Half the missing width goes to each side, then each side is clamped to the
                // image.
                int delta = (newWidth - rect.width()) / 2;
                rect.left = Math.max(0, left - delta);
                rect.right = Math.min(width, right + delta);
                // Recomputed after clamping, so a second pass runs only when an edge was hit.
                delta = newWidth - rect.width();
                // this may not make our target dimensions
                if (delta > 0) {
                    rect.left = Math.max(0, rect.left - delta);
                    rect.right = Math.min(width, rect.right + delta);
                }
            }
        }
        return rect;
    }
}
