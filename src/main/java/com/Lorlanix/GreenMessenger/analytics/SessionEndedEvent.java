/*
 * Page-view event named session_end; logEvent closes the file after writing it.
 */
package com.Lorlanix.GreenMessenger.analytics;

public class SessionEndedEvent extends MobilePageViewEvent
{
  public SessionEndedEvent(long time, String userId)
  {
    super(time, userId, "session_end", null);
  }
}
