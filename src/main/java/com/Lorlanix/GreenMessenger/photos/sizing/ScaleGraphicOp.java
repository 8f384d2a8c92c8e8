/*
 * Shrinks a bitmap uniformly so its longer side fits that side's maximum: width for landscape,
 * height for portrait or square; the other side is not checked.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ScaleGraphicOp implements GraphicOp {

    private final int maxWidth;
    private final int maxHeight;

    public ScaleGraphicOp(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        final int originalWidth = bitmap.getWidth();
        final int originalHeight = bitmap.getHeight();
        // -1 marks no scaling, so the input is returned unchanged.
        float factor = -1f;
        if (originalWidth > originalHeight) {
            // landscape
            if (originalWidth > maxWidth) {
                // Example: 1000x500 with maxWidth 120 gives factor 0.12 and a 120x60 result.
                factor = maxWidth / (float) originalWidth;
            }
        } else {
            if (originalHeight > maxHeight) {
                factor = maxHeight / (float) originalHeight;
            }
        }
        if (factor != -1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(factor, factor);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        }
        return bitmap;
    }
}
