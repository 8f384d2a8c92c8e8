/*
 * Lays out an OverlayLayout holding one plain child and one child anchored to it, and checks both
 * positions in pixels.
 */
package com.Lorlanix.GreenMessenger.common.ui.overlay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.Lorlanix.GreenMessenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayLayoutTest {
  @Test
  public void anAnchoredChildIsPlacedAgainstItsAnchor() {
    Context context = RuntimeEnvironment.getApplication();
    OverlayLayout overlay = new OverlayLayout(context);
    // With padding 100 on the left and top, the anchor's corner lands at (100, 100).
    overlay.setPadding(100, 100, 0, 0);
    View anchor = new View(context);
    anchor.setId(android.R.id.icon);
    overlay.addView(anchor, 100, 50);
    // 18: above the anchor (2) and to its left (16).
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.layout_width, "40px")
        .addAttribute(android.R.attr.layout_height, "20px")
        .addAttribute(R.attr.layout_anchored, "true")
        .addAttribute(R.attr.layout_anchorId, "@android:id/icon")
        .addAttribute(R.attr.layout_anchorGravity, "18")
        .build();
    View child = new View(context);
    // generateLayoutParams reads the overlay's own anchor attributes, which an addView given only
    // width and height would not carry.
    overlay.addView(child, overlay.generateLayoutParams(attrs));

    overlay.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    overlay.layout(0, 0, 400, 400);

    assertEquals(new Rect(100, 100, 200, 150),
        new Rect(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom()));
    // The 40x20 child sits left of and above the anchor: right = anchor left 100, so left = 60;
    // bottom = anchor top 100, so top = 80.
    assertEquals(new Rect(60, 80, 100, 100),
        new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
  }
}
