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
  public void c(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    // Hosts the map activity inside this fragment; the lifecycle dispatches below forward to it.
    localActivityManager = new LocalActivityManager(l(), false);
    localActivityManager.dispatchCreate(savedInstanceState);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Starts empty. The map activity's decor view is added only when the tab starts, and this must
    // exist before then.
    this.container = new FrameLayout(l());
    return this.container;
  }

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
	  
  }
  
  @Override
  public void l_() {
	super.l_();
  }

  @Override
  public void i_() {
    super.i_();
    if (!p()) {
      startMapTab();
      localActivityManager.dispatchResume();
    }
  }

  @Override
  public void j_() {
    super.j_();
    if (!p()) {
      // make sure the map tab acts as if it's going away
      localActivityManager.dispatchPause(l().isFinishing());
    }
  }

  @Override
  public void k_() {
    super.k_();
    localActivityManager.dispatchStop();
  }

  @Override
  public void a() {
    super.a();
    localActivityManager.dispatchDestroy(l().isFinishing());
  }
  
  @Override
  public void a(boolean isVisibleToUser) {
	// Pauses the map activity when the flag is set, otherwise starts and resumes it.
	if (o()) {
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
	  Intent mapIntent = new Intent().setClass(l(), mapActivityTabClass);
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
