/*
 * Runs GraphicSizer on blank bitmaps, either directly or through GraphicSizerFactory, and checks
 * the output size for region crops, rectangle crops and plain thumbnail scaling. regionCrop and
 * rectCrop build the constraints for the two crop kinds. A thumbnail size of 0 turns scaling off,
 * so those cases show the crop alone. The sizer gets the image width and height up front as well
 * as the bitmap in process, and the tests keep the two equal.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.Lorlanix.GreenMessenger.images.UrlImageProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphicSizerTest {

    private static GraphicOpConstraints regionCrop(int thumbWidth, int thumbHeight) {
        return new GraphicOpConstraintsBuilder()
                .setRegionConstraints(new CropRegionConstraintsBuilder().build())
                .setThumbnailWidth(thumbWidth)
                .setThumbnailHeight(thumbHeight)
                .build();
    }

    @Test
    public void landscapeIsCroppedByTheFractionThenScaledToTheThumbnail() {
        // 400x200 at ratio 1 keeps 340 columns (15% cap), then 340x200 scales to fit 60 wide.
        UrlImageProcessor processor = new GraphicSizerFactory(RuntimeEnvironment.getApplication())
                .createProcessor(regionCrop(60, 40));
        // The width limits the scale: 340 / 60 is about 5.67, against 200 / 40 = 5. So the height
        // becomes 200 * 60 / 340 = 35.3, rounded down to 35.
        Bitmap out = processor.process(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        assertEquals(60, out.getWidth());
        assertEquals(35, out.getHeight());
        assertNotNull(processor.getCacheKey());
    }

    @Test
    public void portraitKeepsTheCropTargetAndAZeroThumbnailDoesNotScale() {
        // 100x400 at ratio 1: max(100, 340, cropHeight 80) = 340 rows are kept, no scaling.
        Bitmap out = new GraphicSizer(regionCrop(0, 0), 100, 400)
                .process(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888));
        assertEquals(100, out.getWidth());
        assertEquals(340, out.getHeight());
    }

    /** Crops a blank image of the size to the region at ratio 1, with no scaling. */
    private static Bitmap rectCrop(RectF region, int width, int height) {
        GraphicOpConstraints constraints = new GraphicOpConstraintsBuilder()
                .setRectConstraints(new CropRegionRectConstraints(region, 1f))
                .setThumbnailWidth(0)
                .setThumbnailHeight(0)
                .build();
        return new GraphicSizer(constraints, width, height)
                .process(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void rectCropBeyondTheBoundsIsClampedToTheImage() {
        // A 0.1..0.9 x 0.4..0.6 region at ratio 1 wants a 160x160 box in a 200x100 image.
        Bitmap out = rectCrop(new RectF(0.1f, 0.4f, 0.9f, 0.6f), 200, 100);
        // Columns 0.1..0.9 of 200 give 20..180, which is 160 wide. The square wants 160 rows, but
        // the image has only 100, so the height is clamped to 100.
        assertEquals(160, out.getWidth());
        assertEquals(100, out.getHeight());
        // Rows, then columns, 20..60 of 200: the near edge stops at 0 and the far one takes the
        // rest.
        for (RectF region : new RectF[] {new RectF(0f, 0.1f, 1f, 0.3f), new RectF(0.1f, 0f, 0.3f, 1f)}) {
            out = rectCrop(region, 200, 200);
            assertEquals(200, out.getWidth());
            assertEquals(200, out.getHeight());
        }
    }

    @Test
    public void anImageWiderThanTheThumbnailButLowEnoughIsStillScaled() {
        // No region or rect constraints are set, so nothing is cropped. The 60 columns show the
        // default thumbnail width, and 30 rows scale to 30 * 60 / 340 = 5.3, which gives 5.
        Bitmap out = new GraphicSizer(new GraphicOpConstraintsBuilder().build(), 340, 30)
                .process(Bitmap.createBitmap(340, 30, Bitmap.Config.ARGB_8888));
        assertEquals(60, out.getWidth());
        assertEquals(5, out.getHeight());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aFractionOutsideZeroToOneIsRefused() {
        GraphicOpConstraints constraints = new GraphicOpConstraintsBuilder()
                .setRegionConstraints(new CropRegionConstraintsBuilder().setHorizontalFraction(1.5f).build())
                .build();
        // process is never reached; the test passes if either building the constraints or
        // constructing the sizer throws for the 1.5 fraction.
        new GraphicSizer(constraints, 400, 200);
    }
}
