package com.Lorlanix.GreenMessenger.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hint that the device's location is turned off, so messages go without it.
 */
public class LocationDisabledNuxView extends TextView {
    public LocationDisabledNuxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
