package com.Lorlanix.GreenMessenger.contacts.picker;

import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.users.UserCluster;

import java.util.List;

/**
 * The friend list last shown by the picker, kept for a few minutes so that opening the picker
 * again doesn't read and cluster the friends again; a friend sync since it was read outdates it.
 */
public class FriendListPickerCache {
  private static final long MAX_AGE_MS = 5 * 60 * 1000;

  private final Clock clock;
  private List<UserCluster> friends;
  private long storedAt;
  private long syncTime;

  public FriendListPickerCache(Clock clock) {
    this.clock = clock;
  }

  /**
   * Null when nothing is kept, it is older than the maximum age, or it was read under another
   * friend sync than the last one (the time of the last sync, -1 for none).
   */
  public synchronized List<UserCluster> get(long lastSyncTime) {
    return friends != null && syncTime == lastSyncTime && clock.nowMillis() - storedAt < MAX_AGE_MS
        ? friends : null;
  }

  public synchronized void put(List<UserCluster> friends, long lastSyncTime) {
    this.friends = friends;
    storedAt = clock.nowMillis();
    syncTime = lastSyncTime;
  }
}
