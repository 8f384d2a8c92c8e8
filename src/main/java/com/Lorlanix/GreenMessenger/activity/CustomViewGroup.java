/*
 * Lays out children the way a simple frame does: each visible child is measured against the
 * parent's specs, and the group takes the widest child width and tallest child height plus
 * padding. Each child is then placed inside the padded area by its FrameLayout gravity and
 * margins. The layout-params overrides keep every child's params a FrameLayout.LayoutParams, which
 * the cast in layoutChild relies on. Subclasses also get helpers to inflate a layout into
 * themselves, find typed child views and reach the injector.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Lorlanix.GreenMessenger.inject.FbInjector;

public class CustomViewGroup extends ViewGroup {
  public CustomViewGroup(Context context) {
    super(context);
  }

  public CustomViewGroup(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public CustomViewGroup(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int i;
    int maxWidth = 0;
    int height = 0;
    for (i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        height = Math.max(height, child.getMeasuredHeight());
      }
    }

    width += maxWidth + (getPaddingLeft() + getPaddingRight());
    height += (getPaddingTop() + getPaddingBottom());
    height = Math.max(height, getSuggestedMinimumHeight());
    width = Math.max(width, getSuggestedMinimumWidth());
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int childCount = getChildCount();
    int paddingLeft = getPaddingLeft();
    int right = getRight();
    int left = getLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int bottom = getBottom();
    int top = getTop();
    int paddingBottom = getPaddingBottom();

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        layoutChild(paddingLeft,
                    right - left - paddingRight,
                    paddingTop,
                    bottom - top - paddingBottom,
                    child);
      }
    }
  }

  /**
   * The right and bottom arguments are edges, not sizes, while leftMargin and topMargin are the
   * padded box's start. Horizontal and vertical gravity are decoded separately, and a side with no
   * recognised gravity falls back to the start edge plus the child's margin.
   */
  protected void layoutChild(int leftMargin,
                             int right,
                             int topMargin,
                             int bottom,
                             View child) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
    int width = child.getMeasuredWidth();
    int height = child.getMeasuredHeight();
    int childLeft = leftMargin;
    int childTop = topMargin;

    int gravity = params.gravity;
    // Without a gravity the child sits at the top left of the padded area, ignoring its margins.
    if (gravity != -1) {
      int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

      switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          // For a box from 10 to 190 and a child 60 wide with no margins, (190 - 10 - 60) / 2 + 10
          // gives 70, so the child spans 70 to 130, centred on 100. A left margin shifts it right
          // and a right margin shifts it left.
          childLeft = (right - leftMargin - width) / 2
                      + leftMargin + params.leftMargin - params.rightMargin;
          break;
        case Gravity.LEFT:
          childLeft = leftMargin + params.leftMargin;
          break;
        case Gravity.RIGHT:
          // Only the right margin applies here, so the child's right edge lands that far inside
          // the padded right edge.
          childLeft = right - width - params.rightMargin;
          break;
        default:
          childLeft = leftMargin + params.leftMargin;
      }

      switch (verticalGravity) {
        case Gravity.TOP:
          childTop = topMargin + params.topMargin;
          break;
        case Gravity.CENTER_VERTICAL:
          childTop = (bottom - topMargin - height) / 2
                     + topMargin + params.topMargin - params.bottomMargin;
          break;
        case Gravity.BOTTOM:
          childTop = bottom - height - params.bottomMargin;
          break;
        default:
          childTop = topMargin + params.topMargin;
      }
    }

    child.layout(childLeft, childTop, childLeft + width, childTop + height);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    // Children added without params fill the group in both directions.
    return new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new FrameLayout.LayoutParams(getContext(), attrs);
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    // Params of any other type are rejected here, and ViewGroup then converts them through
    // generateLayoutParams(LayoutParams), which keeps only their width and height.
    return p instanceof FrameLayout.LayoutParams;
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    return new FrameLayout.LayoutParams(p);
  }

  public FbInjector getInjector() {
    return FbInjector.get(getContext());
  }

  /**
   * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller, and
   * an unknown id yields null.
   */
  protected <T extends View> T findView(int id) {
    return (T) findViewById(id);
  }

  protected void inflateLayout(int layoutId) {
    // Passing this as the root attaches the inflated views as children of this group.
    LayoutInflater.from(getContext())
        .inflate(layoutId, this);
  }
}
