package com.Lorlanix.GreenMessenger.threadview;

import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.collect.ImmutableList;

/**
 * Interface that needs to be implemented by the map activity that is shown
 * in the map tab.
 */
public interface ThreadViewMapActivityTab {
  
  /**
   * Passes the current thread and its messages to the map activity.
   */
  public void bindThread(ThreadSummary thread, ImmutableList<Message> messages);
  
}
