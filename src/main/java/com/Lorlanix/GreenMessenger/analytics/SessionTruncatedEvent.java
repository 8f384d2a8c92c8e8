/*
 * Page-view event named session_truncated; it is logged once a file exceeds 1000 events.
 */
package com.Lorlanix.GreenMessenger.analytics;

public class SessionTruncatedEvent extends MobilePageViewEvent
{
  public SessionTruncatedEvent(long time, String userId)
  {
    super(time, userId, "session_truncated", null);
  }
}
