package com.Lorlanix.GreenMessenger.photos.sizing;

import com.google.common.base.Joiner;

/**
 * Immutable values copied from GraphicOpConstraintsBuilder. The thumbnail size is the most that
 * GraphicSizer scales to; a side of 0 leaves that side unbounded.
 */
public class GraphicOpConstraints {

    private final int thumbnailWidth;
    private final int thumbnailHeight;
    private final int cropWidth;
    private final int cropHeight;
    private final CropRegionConstraints regionConstraints;
    private final CropRegionRectConstraints rectConstraints;

    GraphicOpConstraints(GraphicOpConstraintsBuilder builder) {
        this.thumbnailWidth = builder.getThumbnailWidth();
        this.thumbnailHeight = builder.getThumbnailHeight();
        this.cropWidth = builder.getCropWidth();
        this.cropHeight = builder.getCropHeight();
        this.regionConstraints = builder.getRegionConstraints();
        this.rectConstraints = builder.getRectConstraints();
    }

    public int getMaxWidth() {
        return thumbnailWidth > 0 ? thumbnailWidth : Integer.MAX_VALUE;
    }

    public int getMaxHeight() {
        return thumbnailHeight > 0 ? thumbnailHeight : Integer.MAX_VALUE;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public CropRegionConstraints getRegionConstraints() {
        return regionConstraints;
    }

    public CropRegionRectConstraints getRectConstraints() {
        return rectConstraints;
    }

    /**
     * Equal constraints give equal keys, so a processed image can be cached under it.
     */
    public String getCacheKey() {
        return Joiner.on(":").join(thumbnailWidth, thumbnailHeight, cropWidth, cropHeight,
                regionConstraints != null ? regionConstraints.describe() : "",
                rectConstraints != null ? rectConstraints.describe() : "");
    }
}
