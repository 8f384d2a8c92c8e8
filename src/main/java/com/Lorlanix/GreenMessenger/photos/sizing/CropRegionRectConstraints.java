/*
 * Pairs a region, whose edges CropRectGraphicOp multiplies by the bitmap size, with an aspect
 * ratio (0 skips ratio adjustment); describe joins RectF's string and the ratio with a colon.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.RectF;

import com.google.common.base.Joiner;

public class CropRegionRectConstraints {

    private final RectF region;
    private final float aspectRatio;

    public CropRegionRectConstraints(RectF region, float aspectRatio) {
        this.region = region;
        this.aspectRatio = aspectRatio;
    }

    public RectF getRegion() {
        return region;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String describe() {
        return Joiner.on(":").join(region, aspectRatio);
    }
}
