package com.Lorlanix.GreenMessenger.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hint that messages can carry where they were sent from.
 */
public class LocationNuxView extends TextView {
    public LocationNuxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
