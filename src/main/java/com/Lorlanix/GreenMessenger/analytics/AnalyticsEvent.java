/*
 * Abstract base for logged events that keeps the timestamp and user ID given at construction. Each
 * subclass supplies its own JSON form through toJson, which AnalyticsLogger writes into the log
 * file.
 */
package com.Lorlanix.GreenMessenger.analytics;

import org.codehaus.jackson.JsonNode;

/**
 * A base class for events logged by AnalyticsLogger.
 */
public abstract class AnalyticsEvent {
  private final long time;
  private final String userId;

  protected AnalyticsEvent(long time, String userId) {
    this.time = time;
    this.userId = userId;
  }

  public abstract JsonNode toJson();

  public long getTime() {
    return time;
  }

  public String getUserId() {
    return userId;
  }
}
