/*
 * Chained setters, each returning this same builder, collect settings for a CropRegionConstraints,
 * and build() can be called repeatedly, each time taking a new snapshot. No values are checked
 * here: a fraction outside 0 to 1 only fails, with IllegalArgumentException, when GraphicSizer
 * constructs the CropRegionGraphicOp.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import com.Lorlanix.GreenMessenger.photos.sizing.CropRegionGraphicOp.CropType;

public class CropRegionConstraintsBuilder {

    private float aspectRatio = 1.0f;
    private float horizontalFraction = 0.15f;
    private float verticalFraction = 0.15f;
    /**
     * Null by default; GraphicSizer then uses CENTER for a landscape image and TOP_OR_LEFT for a
     * portrait or square one.
     */
    private CropType cropType;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public CropRegionConstraintsBuilder setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public float getHorizontalFraction() {
        return horizontalFraction;
    }

    public CropRegionConstraintsBuilder setHorizontalFraction(float horizontalFraction) {
        this.horizontalFraction = horizontalFraction;
        return this;
    }

    public float getVerticalFraction() {
        return verticalFraction;
    }

    public CropRegionConstraintsBuilder setVerticalFraction(float verticalFraction) {
        this.verticalFraction = verticalFraction;
        return this;
    }

    public CropType getCropType() {
        return cropType;
    }

    public CropRegionConstraintsBuilder setCropType(CropType cropType) {
        this.cropType = cropType;
        return this;
    }

    public CropRegionConstraints build() {
        return new CropRegionConstraints(this);
    }
}
