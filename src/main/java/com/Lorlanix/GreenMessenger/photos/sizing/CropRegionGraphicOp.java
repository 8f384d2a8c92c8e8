/*
 * Trims a bitmap along one axis toward a target aspect ratio, leaving the other axis whole.
 * process picks the axis by comparing ratios, caps the trim at a fraction of that axis and keeps
 * at least the target size; cropTo then allocates the smaller bitmap and computeCropRect places
 * the kept window according to the CropType.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.common.base.Preconditions;

/**
 * Sizes bitmaps to best fit eg an ImageView
 */
public class CropRegionGraphicOp implements GraphicOp {

    /**
     * Where the kept window sits: CENTER trims both ends equally, TOP_OR_LEFT keeps the top or
     * left edge, BOTTOM_OR_RIGHT keeps the bottom or right edge.
     */
    public enum CropType {
        CENTER,
        TOP_OR_LEFT,
        BOTTOM_OR_RIGHT
    }

    private final float aspectRatio;
    private final float horizontalFraction;
    private final float verticalFraction;
    private final CropType cropType;
    /**
     * Target size decides whether the axis is trimmed at all and is also the smallest length a
     * trim may leave.
     */
    private final int targetWidth;
    private final int targetHeight;

    public CropRegionGraphicOp(float aspectRatio, float horizontalFraction, float verticalFraction, CropType cropType,
                               int targetWidth, int targetHeight) {
        Preconditions.checkArgument(horizontalFraction >= 0f && horizontalFraction <= 1f);
        Preconditions.checkArgument(verticalFraction >= 0f && verticalFraction <= 1f);
        Preconditions.checkNotNull(cropType);
        this.aspectRatio = aspectRatio;
        this.horizontalFraction = horizontalFraction;
        this.verticalFraction = verticalFraction;
        this.cropType = cropType;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final float bmAspectRatio = width / (float) height;
        // An image whose ratio equals aspectRatio falls to the tall branch.
        if (bmAspectRatio > aspectRatio) {
            // wider than the target aspect ratio
            if (width > targetWidth) {
                // too wide
                // if we're to constrain that proportionately to target dimensions, we may be restricting the width too much
                // so set at least to (1 - horizontalFraction) * width
                int w = (int) (height * aspectRatio);
                // Example: 1000x500, ratio 1, fraction 0.15, target width 120 gives w = 500 and nw
                // = 850, so 850x500 is kept and 150 columns are cut.
                int nw = (int) (width * (1f - horizontalFraction));
                w = Math.max(w, nw);
                w = Math.max(targetWidth, w);
                bitmap = cropTo(bitmap, w, height);
            }
        } else {
            // taller than the target aspect ratio
            if (height >= targetHeight) {
                int h = (int) (width / aspectRatio);
                // Example: 600x1200, ratio 1, fraction 0.15 gives h = 600 and nh = 1020;
                // TOP_OR_LEFT then keeps rows 0 to 1020.
                int nh = (int) (height * (1f - verticalFraction));
                h = Math.max(h, nh);
                h = Math.max(targetHeight, h);
                bitmap = cropTo(bitmap, width, h);
            }
        }
        return bitmap;
    }

    private Bitmap cropTo(Bitmap bitmap, int width, int height) {
        Bitmap created = Bitmap.createBitmap(width, height,
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(created);
        //compute src rect copy to dest rect
        Rect destRect = new Rect(0, 0, width, height);
        Rect cropRect = computeCropRect(bitmap, width, height);
        canvas.drawBitmap(bitmap, cropRect, destRect, null);
        return created;
    }

    /**
     * These parameters shadow the fields: they are the kept size chosen in process, not the op's
     * target size.
     */
    private Rect computeCropRect(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int right = width;
        int left = 0;

        if (width > targetWidth) {

            if (cropType == CropType.CENTER) {
                // Integer division puts an odd extra pixel on the far side: 1001 wide keeping 850
                // gives left 75, right 925.
                left = (width - targetWidth) / 2;
                right = left + targetWidth;
            } else {
                if (cropType == CropType.TOP_OR_LEFT) {
                    right = targetWidth;
                } else {
                    left = width - targetWidth;
                }
            }
        }

        int top = 0;
        int bottom = bitmap.getHeight();
        int height = bottom;

        if (height > targetHeight) {

            if (cropType == CropType.CENTER) {
                top = (height - targetHeight) / 2;
                bottom = top + targetHeight;
            } else {
                if (cropType != CropType.TOP_OR_LEFT) {
                    top = height - targetHeight;
                } else {
                    bottom = targetHeight;
                }
            }
        }

        return new Rect(left, top, right, bottom);
    }
}
