/*
 * Layout params for OverlayLayout children. They add a flag for whether the child is anchored, the
 * anchor view's id, and a bit mask giving the child's position relative to that anchor. Only the
 * XML constructor reads these fields.
 */
package com.Lorlanix.GreenMessenger.common.ui.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Lorlanix.GreenMessenger.R;

public class OverlayLayout$LayoutParams extends FrameLayout.LayoutParams {

    boolean anchored;
    int anchorId;
    int anchorGravity;

    public OverlayLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlayLayout);

        anchored = a.getBoolean(R.styleable.OverlayLayout_layout_anchored, false);
        // When the attribute is missing, the id is 0.
        anchorId = a.getResourceId(R.styleable.OverlayLayout_layout_anchorId, 0);
        // Default: below the anchor, right edges aligned
        anchorGravity = a.getInt(R.styleable.OverlayLayout_layout_anchorGravity, 129);
        // The TypedArray goes back to its pool here and must not be read afterwards.
        a.recycle();
    }

    /**
     * These constructors leave anchored false, anchorId 0 and anchorGravity 0, so such children
     * get the standard layout.
     */
    public OverlayLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public OverlayLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
