/*
 * Collects, through chained setters that each return this builder, the sizes and optional crop
 * settings that build() passes to GraphicOpConstraints. Thumbnail size starts at 60x40 and crop
 * size at 120x80.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

public class GraphicOpConstraintsBuilder {

    private int thumbnailWidth = 60;
    private int thumbnailHeight = 40;
    private int cropWidth = 120;
    private int cropHeight = 80;
    /**
     * Optional proportional trim toward an aspect ratio; when the built constraints carry none,
     * GraphicSizer skips the CropRegionGraphicOp stage.
     */
    private CropRegionConstraints regionConstraints;
    /**
     * Optional fixed fractional window; when the built constraints carry none, GraphicSizer skips
     * the CropRectGraphicOp stage, which otherwise runs before the region trim.
     */
    private CropRegionRectConstraints rectConstraints;
    private boolean enabled;

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public GraphicOpConstraintsBuilder setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
        return this;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public GraphicOpConstraintsBuilder setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
        return this;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public GraphicOpConstraintsBuilder setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public GraphicOpConstraintsBuilder setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public CropRegionConstraints getRegionConstraints() {
        return regionConstraints;
    }

    public GraphicOpConstraintsBuilder setRegionConstraints(CropRegionConstraints regionConstraints) {
        this.regionConstraints = regionConstraints;
        return this;
    }

    public CropRegionRectConstraints getRectConstraints() {
        return rectConstraints;
    }

    public GraphicOpConstraintsBuilder setRectConstraints(CropRegionRectConstraints rectConstraints) {
        this.rectConstraints = rectConstraints;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public GraphicOpConstraints build() {
        return new GraphicOpConstraints(this);
    }
}
