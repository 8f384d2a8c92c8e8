/*
 * Lays out unanchored children through the superclass's layoutChild and places anchored children
 * beside a view found by id within this layout's subtree. The anchor's visible rectangle is
 * converted into this layout's coordinates. A gravity bit mask then picks at most one vertical
 * rule and one horizontal rule. The layout-params overrides give every child
 * OverlayLayout$LayoutParams, which layoutChild depends on.
 */
package com.Lorlanix.GreenMessenger.common.ui.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.Lorlanix.GreenMessenger.activity.CustomViewGroup;

public class OverlayLayout extends CustomViewGroup {

    public OverlayLayout(Context context) {
        super(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layoutChild(int l, int r, int t, int b, final View child) {
        // These start at the given left and top; an axis with none of its gravity bits set keeps
        // this value.
        int realL = l;
        int realT = t;

        // The cast relies on checkLayoutParams and the generateLayoutParams overrides having given
        // every child this type.
        OverlayLayout$LayoutParams lp = (OverlayLayout$LayoutParams) child.getLayoutParams();

        if (!lp.anchored) {
            // Just use the standard method
            super.layoutChild(l, r, t, b, child);
        }
        else {
            int anchorId = lp.anchorId;
            int gravity = lp.anchorGravity;

            // If the id is −1 or no matching view exists, child.layout is not called, and the
            // child keeps whatever position it had before.
            if (anchorId != -1) {

                View anchor = this.findViewById(anchorId);

                if (anchor != null) {

                    Rect anchorRect = new Rect();
                    Rect layoutRect = new Rect();

                    // Both rectangles are in window coordinates, so subtracting this layout's
                    // top-left gives the anchor's position inside it. For example, an anchor at
                    // (300, 500) in a layout at (0, 100) lands at (300, 400).
                    anchor.getGlobalVisibleRect(anchorRect);

                    this.getGlobalVisibleRect(layoutRect);

                    anchorRect.offset(-layoutRect.left, -layoutRect.top);

                    // Uses the measured size, so the child must already have been measured.
                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();

                    // Vertical: 1 below the anchor, 2 above it, 4 top edges aligned, 8 bottom edges aligned
                    if ((gravity & 1) == 1) {
                        // Bits are tested in order 1, 2, 4, 8, and only the first bit that is set
                        // applies; setting 1 and 2 together places the child below.
                        realT = anchorRect.bottom + lp.topMargin;
                    } else if ((gravity & 2) == 2) {
                        realT = anchorRect.top - height - lp.bottomMargin;
                    }
                    else if ((gravity & 4) == 4) {
                        realT = anchorRect.top + lp.topMargin;
                    }
                    else if ((gravity & 8) == 8) {
                        realT = anchorRect.bottom - height - lp.bottomMargin;
                    }

                    // Horizontal: 16 left of the anchor, 32 right of it, 64 left edges aligned, 128 right edges aligned
                    if ((gravity & 16) == 16) {
                        // The margin used is the one on the side facing the anchor: rightMargin
                        // when the child sits to the left, and leftMargin when it sits to the
                        // right.
                        realL = anchorRect.left - width - lp.rightMargin;
                    }
                    else if ((gravity & 32) == 32) {
                        realL = anchorRect.right + lp.leftMargin;
                    }
                    else if ((gravity & 64) == 64) {
                        realL = anchorRect.left + lp.leftMargin;
                    }
                    else if ((gravity & 128) == 128) {
                        // With the default 129 (128 | 1) and no margins, an anchor spanning (300,
                        // 400) to (400, 450) and a 120×60 child give left 280 and top 450.
                        realL = anchorRect.right - width - lp.rightMargin;
                    }

                    // These are the right and bottom edges, not sizes. The child keeps its
                    // measured size and is not clipped to r or b.
                    int w = realL + width;
                    int h = realT + height;

                    child.layout(realL, realT, w, h);
                }
            }
        }
    }

    @Override
    protected OverlayLayout$LayoutParams generateDefaultLayoutParams() {
        // The defaults fill the parent and are not anchored.
        return new OverlayLayout$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public OverlayLayout$LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new OverlayLayout$LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When this returns false, the framework converts foreign params through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof OverlayLayout$LayoutParams;
    }

    @Override
    protected OverlayLayout$LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The converted params copy only the base fields, so the anchoring fields stay at their
        // defaults.
        return new OverlayLayout$LayoutParams(p);
    }

}
