package com.Lorlanix.GreenMessenger.tabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The label of one tab in a tab bar.
 */
public class TabIndicatorView extends TextView {
    public TabIndicatorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(8, 16, 8, 16);
    }
}
