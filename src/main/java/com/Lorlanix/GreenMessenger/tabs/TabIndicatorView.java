package com.Lorlanix.GreenMessenger.tabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;

/**
 * The label of one tab in a tab bar, the selected one on its own colour.
 */
public class TabIndicatorView extends TextView {
    public TabIndicatorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.tab_indicator);
        setPadding(8, 16, 8, 16);
    }
}
