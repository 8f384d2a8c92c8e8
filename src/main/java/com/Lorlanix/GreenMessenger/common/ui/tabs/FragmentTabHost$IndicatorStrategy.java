/*
 * Supplies the view that the tab widget shows as a tab's indicator.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.view.View;

interface FragmentTabHost$IndicatorStrategy {
    public View getView();
}
