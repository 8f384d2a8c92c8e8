package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host whose contents are fragments. The context must be a FragmentActivity.
 */
public class FragmentTabHost extends FrameLayout implements ViewTreeObserver.OnTouchModeChangeListener {
	private View.OnKeyListener keyListener;
    private FragmentTabWidget tabWidget;
    FrameLayout contentFrame;

	/**
	 * Indices match the tab widget's child order, because both lists grow only in addTab.
	 */
	private List<FragmentTabHost$TabSpec> tabSpecs = new ArrayList<FragmentTabHost$TabSpec>(2);

    /**
     * -1 means no tab is selected. The first addTab selects index 0.
     */
    protected int currentTab = -1;

    private FragmentTabHost$OnTabChangeListener tabChangeListener;

    private View currentView = null;

    public FragmentTabHost(Context context) {
        super(context);
        initTabHost();
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabHost();
    }

    private void initTabHost() {
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        currentTab = -1;
        currentView = null;
    }

    public FragmentTabHost$TabSpec newTabSpec(String tag) {
        return new FragmentTabHost$TabSpec(this, tag);
    }

    public void setup() {

    	// Children must already be inflated. Call this before any addTab, or tabWidget is null.
    	tabWidget = (FragmentTabWidget) findViewById(android.R.id.tabs);
        if (tabWidget == null) {
            throw new RuntimeException( "Your TabHost must have a TabWidget whose id attribute is 'android.R.id.tabs'");
        }

        // Created once here and shared by every indicator added later.
        keyListener = new FragmentTabHost$1(this);

    	tabWidget.setTabSelectionListener(new FragmentTabHost$2(this));

        contentFrame = (FrameLayout) findViewById(android.R.id.tabcontent);

        if (contentFrame == null) {
            throw new RuntimeException("Your TabHost must have a FrameLayout whose id attribute is 'android.R.id.tabcontent'");
        }
    }

    /**
     * If we are in touch mode, then we want to make sure the focus is either on one of the
     * TabWidget, or on the corresponding tab content. Here we make sure that's the case.
     */
    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        if (!isInTouchMode && currentView != null) {
            if (!currentView.hasFocus() || currentView.isFocused()) {
            	tabWidget.getChildTabViewAt(currentTab).requestFocus();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver treeObserver = getViewTreeObserver();
        if (treeObserver != null) {
            // Removed again on detach so the observer does not keep holding this host.
            treeObserver.addOnTouchModeChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver treeObserver = getViewTreeObserver();
        if (treeObserver != null) {
            treeObserver.removeOnTouchModeChangeListener(this);
        }
    }

    /**
     * Add a tab.
     * @param tabSpec Specifies how to create the indicator and content.
     */
    public void addTab(FragmentTabHost$TabSpec tabSpec) {

        // Ensure we have an indicator and content.
        if (tabSpec.indicator == null) {
            throw new IllegalArgumentException(
                    "you must specify a way to create the tab indicator.");
        }

        if (tabSpec.contentStrategy == null) {
            throw new IllegalArgumentException(
                    "you must specify a way to create the tab content");
        }

        // The indicator view becomes a child of the tab widget, so one view cannot serve two tabs.
        View tabIndicator = tabSpec.indicator.getView();

        tabIndicator.setOnKeyListener(keyListener);

        // A single view indicator turns off the strip for the whole widget.
        if (tabSpec.indicator instanceof FragmentTabHost$ViewIndicatorStrategy) {
        	tabWidget.setStripEnabled(false);
        }

        tabWidget.addView(tabIndicator);

        // Stored after its indicator is added, which keeps spec indices aligned with tab views.
        tabSpecs.add(tabSpec);

        // Only the first tab added becomes current; later tabs leave the selection alone.
        if (currentTab == -1) {
            setCurrentTab(0);
        }
    }

    /**
     * Returns the current tab tag.
     * @return The tag, whichi identifies the current tab.
     */
    public String getCurrentTabTag() {
        if (currentTab >= 0 && currentTab < tabSpecs.size()) {
            return tabSpecs.get(currentTab).getTag();
        }
        return null;
    }

    /**
     * Returns the current tab view
     */
    public View getCurrentTabView() {
        if (currentTab >= 0 && currentTab < tabSpecs.size()) {
            return tabWidget.getChildTabViewAt(currentTab);
        }

        return null;
    }

    /**
     * Sets the current tab.
     * @param tag identifies the tab to use.
     */
    public void setCurrentTabByTag(String tag) {
        for (int i = 0; i < tabSpecs.size(); i++) {
            // Tags must not be null. The first matching tag wins, and an unknown tag changes
            // nothing.
            if (tabSpecs.get(i).getTag().equals(tag)) {
                setCurrentTab(i);
                break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean handled = super.dispatchKeyEvent(event);

        // unhandled key ups change focus to tab indicator for embedded activities
        // when there is nothing that will take focus from default focus searching

        if (!handled && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP &&
                currentView != null && currentView.hasFocus() &&
                currentView.findFocus().focusSearch(FOCUS_UP) == null) {

            tabWidget.getChildTabViewAt(currentTab).requestFocus();
            playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }

        return handled;
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        // Only the current content receives window focus changes. super is not called.
        if (currentView != null) {
            currentView.dispatchWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Set the active tab.
     * @param index index (0 based) of the tab to select
     */
    public void setCurrentTab(int index) {

        // Out-of-range indices and the current index are ignored, so reselecting a tab neither
        // rebuilds it nor notifies the listener.
        if (index < 0 || index >= tabSpecs.size() || index == currentTab) {
            return;
        }

    	FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
    	FragmentTransaction transaction = manager.beginTransaction();

        // The old view is hidden before currentTab changes, because the lookup needs the old
        // index.
        if (currentTab != -1) {
            Fragment fragment = manager.findFragmentById(tabSpecs.get(currentTab).contentStrategy.getResId());

            fragment.getView().setVisibility(View.GONE);

            transaction.hide(fragment);
        }

        // Updated before the widget and the listener see it, so getCurrentTabTag returns the new
        // tag.
        currentTab = index;
        FragmentTabHost$TabSpec spec = tabSpecs.get(index);

        tabWidget.setCurrentTab(currentTab);

        // Each spec's stub is inflated at most once, and added then blocks later inflation. Specs
        // made with setContent start as added.
        if (!spec.contentStrategy.isAdded()) {
        	((ViewStub) contentFrame.findViewById(spec.contentStrategy.getContainerId())).inflate();
        	spec.contentStrategy.setAdded(true);
        }

        Fragment fragment = manager.findFragmentById(spec.contentStrategy.getResId());
        transaction.show(fragment);

        currentView = fragment.getView();

        // Added only when the view has no parent, so returning to a tab does not add it twice.
        if (currentView.getParent() == null) {
        	contentFrame.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        transaction.commit();

        if (!tabWidget.hasFocus()) {
            // if the tab widget didn't take focus (likely because we're in touch mode)
            // give the current tab content view a shot
        	currentView.requestFocus();
        }

        // Runs last, after focus is settled.
        notifyTabChanged();
    }

    /**
     * Register a callback to be invoked when the selected state of any of the items
     * in the list changes.
     * @param l The callback that will run
     */
    public void setOnTabChangedListener(FragmentTabHost$OnTabChangeListener l) {
    	tabChangeListener = l;
    }

    private void notifyTabChanged() {
    	if (tabChangeListener != null) {
    		tabChangeListener.onTabChanged(getCurrentTabTag());
    	}
    }
}
