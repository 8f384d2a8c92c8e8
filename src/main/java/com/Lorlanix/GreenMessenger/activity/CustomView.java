package com.Lorlanix.GreenMessenger.activity;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the app's compound views: a CustomViewGroup that inflates its own layout.
 */
public class CustomView extends CustomViewGroup {
  public CustomView(Context context) {
    super(context);
  }

  public CustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
