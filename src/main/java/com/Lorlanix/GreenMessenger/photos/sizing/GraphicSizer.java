/*
 * Decides once, from the source dimensions alone, which crop and scale ops apply by running them
 * on a throwaway ALPHA_8 bitmap of that size and recording each op that took part; process then
 * replays that list in order on real bitmaps. The rect crop runs first, the region crop's default
 * CropType follows the orientation it leaves, and scaling comes last. Only the choice of ops is
 * fixed at construction: each op still measures the bitmap it is handed.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.Bitmap;

import com.Lorlanix.GreenMessenger.photos.sizing.CropRegionGraphicOp.CropType;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Instances of this class require width and height of source bitmap.
 * It will then compute a series of bitmap operations which can be applied to this
 * or another bitmap with these same dimensions
 */
public class GraphicSizer implements GraphicOp {

    private final GraphicOpConstraints constraints;
    private final int sourceWidth;
    private final int sourceHeight;
    private int width;
    private int height;
    private List<GraphicOp> ops;

    public GraphicSizer(GraphicOpConstraints constraints, int sourceWidth, int sourceHeight) {
        this.constraints = constraints;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        initialize(sourceWidth, sourceHeight);
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        for (GraphicOp op : ops) {
            bitmap = op.process(bitmap);
        }
        return bitmap;
    }

    private void initialize(int width, int height) {
        // Dry run at ALPHA_8, one byte per pixel; the crop ops copy this config into the bitmaps
        // they create. Zero or negative dimensions make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        ops = Lists.newArrayList();
        Bitmap result = applyCrops(ops, bitmap);
        result = applyScale(ops, result);
        this.width = result.getWidth();
        this.height = result.getHeight();
        // If no op applied, result is the dry-run bitmap itself, which this also frees.
        result.recycle();
    }

    private Bitmap applyCrops(List<GraphicOp> ops, Bitmap bitmap) {
        Bitmap result = bitmap;

        if (constraints.getRectConstraints() != null) {
            CropRegionRectConstraints rectConstraints = constraints.getRectConstraints();
            CropRectGraphicOp rectGraphicOp = new CropRectGraphicOp(rectConstraints.getRegion(), rectConstraints.getAspectRatio());
            result = rectGraphicOp.process(result);
            // Added whenever rect constraints exist, even if the crop changes nothing.
            ops.add(rectGraphicOp);
        }

        if (constraints.getRegionConstraints() != null) {
            CropRegionConstraints regionConstraints = constraints.getRegionConstraints();
            // A square result counts as portrait, so with no crop type set it keeps the top or
            // left edge instead of centering.
            if (result.getWidth() > result.getHeight()) {
                // landscape
                CropRegionGraphicOp regionGraphicOp =
                        new CropRegionGraphicOp(
                                regionConstraints.getAspectRatio(),
                                regionConstraints.getHorizontalFraction(),
                                regionConstraints.getVerticalFraction(),
                                regionConstraints.getCropType() != null ? regionConstraints.getCropType() : CropType.CENTER,
                                constraints.getCropWidth(),
                                constraints.getCropHeight());
                result = regionGraphicOp.process(result);
                // Added even when the crop leaves the dry-run bitmap untouched; the op itself
                // rechecks size when replayed.
                ops.add(regionGraphicOp);
            } else {
                // portrait
                CropRegionGraphicOp regionGraphicOp =
                        new CropRegionGraphicOp(
                                regionConstraints.getAspectRatio(),
                                regionConstraints.getHorizontalFraction(),
                                regionConstraints.getVerticalFraction(),
                                regionConstraints.getCropType() != null ? regionConstraints.getCropType() : CropType.TOP_OR_LEFT,
                                constraints.getCropWidth(),
                                constraints.getCropHeight());
                result = regionGraphicOp.process(result);
                ops.add(regionGraphicOp);
            }
        }

        return result;
    }

    private Bitmap applyScale(List<GraphicOp> ops, Bitmap bitmap) {
        Bitmap result = bitmap;

        // Scales when either side exceeds its maximum. ScaleGraphicOp then fits the longer side.
        if (result.getWidth() > constraints.getMaxWidth() || result.getHeight() > constraints.getMaxHeight()) {
            ScaleGraphicOp scaleGraphicOp = new ScaleGraphicOp(constraints.getMaxWidth(), constraints.getMaxHeight());
            result = scaleGraphicOp.process(result);
            ops.add(scaleGraphicOp);
        }

        return result;
    }
}
