package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.view.View;

/**
 * Made by FragmentTabHost.newTabSpec. Set both the indicator and the content before addTab, which
 * rejects either one missing.
 */
public class FragmentTabHost$TabSpec {
	
    
    private String tag;

    FragmentTabHost$IndicatorStrategy indicator;
    FragmentTabHost$FragmentStrategy contentStrategy;
	final FragmentTabHost tabHost;

    FragmentTabHost$TabSpec(final FragmentTabHost tabHost, String tag) {
        this.tabHost = tabHost;
        this.tag = tag;
    }

    /**
     * Specify a View as the tab indicator.
     */
    public FragmentTabHost$TabSpec setIndicator(View view) {
        indicator = new FragmentTabHost$ViewIndicatorStrategy(tabHost, view);
        return this;
    }

    /**
     * Specify the id of the view that should be used as the content of the tab.
     */
    public FragmentTabHost$TabSpec setContent(int resId) {
    	// Acts at once rather than at addTab: the fragment is looked up in the strategy's
    	// constructor.
    	contentStrategy = new FragmentTabHost$FragmentStrategy(tabHost, resId, -1);
        return this;
    }
    
    /**
     * Specify the id of the view that should be used as the content of the tab.
     */
    public FragmentTabHost$TabSpec setContentWithContainer(int resId, int containerId) {
    	// containerId names a ViewStub inside the tab content frame, inflated the first time this
    	// tab is selected.
    	contentStrategy = new FragmentTabHost$FragmentStrategy(tabHost, resId, containerId);
        return this;
    }

    /**
     * Return the tag of the tab.
     */
    public String getTag() {
        return tag;
    }
}
