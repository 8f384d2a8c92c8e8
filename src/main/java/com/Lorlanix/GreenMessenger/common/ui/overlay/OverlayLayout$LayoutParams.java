package com.Lorlanix.GreenMessenger.common.ui.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Lorlanix.GreenMessenger.R;

/**
 * Adds anchor settings. Only params read from XML get them; the other constructors leave anchored
 * false, id 0 and gravity 0.
 */
public class OverlayLayout$LayoutParams extends FrameLayout.LayoutParams {

    boolean anchored;
    int anchorId;
    int anchorGravity;

    public OverlayLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlayLayout);

        anchored = a.getBoolean(1, false);
        // Becomes 0 when the attribute is missing.
        anchorId = a.getResourceId(2, 0);
        // Default: below the anchor, right edges aligned
        anchorGravity = a.getInt(0, 129);
        a.recycle();
    }

    public OverlayLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public OverlayLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
