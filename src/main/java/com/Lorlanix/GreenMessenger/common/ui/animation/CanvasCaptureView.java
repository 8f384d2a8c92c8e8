/*
 * Snapshots another view into an ARGB_8888 bitmap and paints that bitmap at this view's top-left
 * corner. captureView has to run before the first onDraw, because onDraw draws whatever bitmap the
 * last capture stored.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class CanvasCaptureView extends View {

    private Bitmap bitmap;

    public CanvasCaptureView(Context context) {
        super(context);
    }

    public CanvasCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void captureView(View v) {
        // The bitmap takes v's current size, so v must already be laid out; a zero width or height
        // makes Bitmap.createBitmap throw.
        bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn unscaled at (0, 0) with no Paint, so it keeps its captured pixel
        // size whatever this view's bounds are.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
