package com.Lorlanix.GreenMessenger.threadview;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.collect.ImmutableList;

/**
 * The "Map" tab on the thread view.  If the maps library is available it starts
 * the map activity and displays it.  Otherwise it doesn't.
 */
public class ThreadViewMapFragmentTab extends Fragment {

  private LocalActivityManager localActivityManager;
  private FrameLayout container;
  /**
   * Makes startMapTab run once per fragment, so the map activity is started and its window added
   * only once.
   */
  private boolean mapTabStarted;
  private ThreadViewMapActivityTab mapTab;
  
  // We cache a reference to the thread and message list so that we can pass it
  // to the tab when it loads, if the tab is loaded lazily for example.
  private ThreadSummary thread;
  private ImmutableList<Message> messages;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Hosts the map activity inside this fragment; the lifecycle dispatches below forward to it.
    localActivityManager = new LocalActivityManager(getActivity(), false);
    localActivityManager.dispatchCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Starts empty. The map activity's decor view is added only when the tab starts, and this must
    // exist before then.
    this.container = new FrameLayout(getActivity());
    return this.container;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
	  
  }
  
  @Override
  public void onStart() {
	super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      startMapTab();
      localActivityManager.dispatchResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!isHidden()) {
      // make sure the map tab acts as if it's going away
      localActivityManager.dispatchPause(getActivity().isFinishing());
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    localActivityManager.dispatchStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    localActivityManager.dispatchDestroy(getActivity().isFinishing());
  }
  
  @Override
  public void onHiddenChanged(boolean isVisibleToUser) {
	// Pauses the map activity when the flag is set, otherwise starts and resumes it.
	if (isResumed()) {
		if (isVisibleToUser) {
			localActivityManager.dispatchPause(false);
		} else {
			startMapTab();
			localActivityManager.dispatchResume();
		}
	}
  }
  
  private void startMapTab() {
	// Does nothing if the tab is already started or the maps library is missing; the container
	// then stays empty.
	if (!mapTabStarted && ThreadViewMapActivityTabShim.isMapActivityAvailable()) {
	  Class mapActivityTabClass = ThreadViewMapActivityTabShim.getMapActivityTabClass();
	  Intent mapIntent = new Intent().setClass(getActivity(), mapActivityTabClass);
	  Window window = localActivityManager.startActivity("map", mapIntent);
	  mapTab = (ThreadViewMapActivityTab) localActivityManager.getActivity("map");
	  container.addView(window.getDecorView());
	  mapTabStarted = true;
	  // Binds data cached by setThreadData calls made before the tab existed.
	  if (thread != null && messages != null) {
	    mapTab.bindThread(thread, messages);
	  }
	}
  }
  
  /**
   * Caches the data for a tab started later, and binds it at once if the tab already exists.
   */
  void setThreadData(ThreadSummary thread, ImmutableList<Message> messages) {
    this.thread = thread;
    this.messages = messages;
    if (mapTab != null) {
      mapTab.bindThread(thread, messages);
    }
  }
  
}
