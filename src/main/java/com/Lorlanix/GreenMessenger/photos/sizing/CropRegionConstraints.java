/*
 * Immutable snapshot of a CropRegionConstraintsBuilder's aspect ratio, trim fractions and crop
 * type, which GraphicSizer reads to configure a CropRegionGraphicOp. The constructor is
 * package-private, so callers outside the package go through the builder's build().
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import com.Lorlanix.GreenMessenger.photos.sizing.CropRegionGraphicOp.CropType;
import com.google.common.base.Joiner;

public class CropRegionConstraints {
    private final float aspectRatio;
    private final float horizontalFraction;
    private final float verticalFraction;
    private final CropType cropType;

    CropRegionConstraints(CropRegionConstraintsBuilder builder) {
        this.aspectRatio = builder.getAspectRatio();
        this.horizontalFraction = builder.getHorizontalFraction();
        this.verticalFraction = builder.getVerticalFraction();
        this.cropType = builder.getCropType();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public float getHorizontalFraction() {
        return horizontalFraction;
    }

    public float getVerticalFraction() {
        return verticalFraction;
    }

    public CropType getCropType() {
        return cropType;
    }

    /**
     * Colon-joined values, e.g. 1.0:0.15:0.15:CENTER for the builder defaults plus CENTER; a null
     * crop type leaves the last field empty.
     */
    public String describe() {
        return Joiner.on(":").join(aspectRatio, horizontalFraction,
                verticalFraction, cropType != null ? cropType.name() : "");
    }
}
