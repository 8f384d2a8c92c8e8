/*
 * Builds a FragmentTabHost by hand around two fragments already placed in their own frames, then
 * clicks the second tab and checks the switch. The tab widget and the content frame take the
 * android.R tabs and tabcontent ids, and each tab's content id names the frame that holds its
 * fragment.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostTest {
  public static class Page extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      return new TextView(getActivity());
    }
  }

  @Test
  public void clickingATabShowsItsFragmentAndHidesTheOther() {
    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    FragmentTabHost host = new FragmentTabHost(activity);
    FragmentTabWidget tabs = new FragmentTabWidget(activity, Robolectric.buildAttributeSet().build());
    tabs.setId(android.R.id.tabs);
    FrameLayout content = new FrameLayout(activity);
    content.setId(android.R.id.tabcontent);
    host.addView(tabs);
    host.addView(content);
    // Generated ids keep the two frames apart from every other view id in the hierarchy.
    int[] frames = {View.generateViewId(), View.generateViewId()};
    for (int frame : frames) {
      FrameLayout container = new FrameLayout(activity);
      container.setId(frame);
      content.addView(container);
    }
    activity.setContentView(host);
    Page first = new Page();
    Page second = new Page();
    activity.getSupportFragmentManager().beginTransaction()
        .add(frames[0], first).add(frames[1], second).commit();
    // Runs the adds now, so both fragments have views before the host is set up and a tab
    // switches.
    activity.getSupportFragmentManager().executePendingTransactions();

    host.setup();
    View secondTab = new TextView(activity);
    host.addTab(host.newTabSpec("first").setIndicator(new TextView(activity)).setContent(frames[0]));
    host.addTab(host.newTabSpec("second").setIndicator(secondTab).setContent(frames[1]));
    List<String> changes = new ArrayList<String>();
    // Set after both tabs are added, so only the click's change can reach the list.
    host.setOnTabChangedListener(changes::add);
    secondTab.performClick();
    // Runs any work the click posted to the main looper before the checks.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList("second"), changes);
    assertEquals("second", host.getCurrentTabTag());
    assertTrue(first.isHidden());
    assertFalse(second.isHidden());
    // Hiding reaches the first fragment's view as GONE, not only its hidden flag.
    assertEquals(View.GONE, first.getView().getVisibility());
    assertEquals(View.VISIBLE, second.getView().getVisibility());
  }
}
