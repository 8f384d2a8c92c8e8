/*
 * Hides both location hint views whenever the composer shrinks; any other mode leaves their
 * visibility as it is.
 */
package com.Lorlanix.GreenMessenger.compose;

import android.view.View;

import com.Lorlanix.GreenMessenger.prefs.UiCounters;

/**
 * Keeps the location hints out of the way of the messages: they go when the composer shrinks.
 */
public class LocationNuxController {
    private final UiCounters uiCounters;
    private LocationNuxView locationNuxView;
    private LocationDisabledNuxView locationDisabledNuxView;

    public LocationNuxController(UiCounters uiCounters) {
        this.uiCounters = uiCounters;
    }

    public void setViews(LocationNuxView locationNuxView,
            LocationDisabledNuxView locationDisabledNuxView) {
        this.locationNuxView = locationNuxView;
        this.locationDisabledNuxView = locationDisabledNuxView;
    }

    /**
     * setViews must be called first, because a SHRUNK mode calls setVisibility on both views.
     */
    public void setComposeMode(ComposeMode composeMode) {
        if (composeMode == ComposeMode.SHRUNK) {
            locationNuxView.setVisibility(View.GONE);
            locationDisabledNuxView.setVisibility(View.GONE);
        }
    }
}
