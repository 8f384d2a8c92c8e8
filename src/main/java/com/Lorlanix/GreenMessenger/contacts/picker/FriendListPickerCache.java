package com.Lorlanix.GreenMessenger.contacts.picker;

import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.users.UserCluster;

import java.util.List;

/**
 * The friend list last shown by the picker, kept for a few minutes so that opening the picker
 * again doesn't read and cluster the friends again.
 */
public class FriendListPickerCache {
  private static final long MAX_AGE_MS = 5 * 60 * 1000;

  private final Clock clock;
  private List<UserCluster> friends;
  private long storedAt;

  public FriendListPickerCache(Clock clock) {
    this.clock = clock;
  }

  /**
   * Null when nothing is kept or it is older than the maximum age.
   */
  public synchronized List<UserCluster> get() {
    return friends != null && clock.nowMillis() - storedAt < MAX_AGE_MS ? friends : null;
  }

  public synchronized void put(List<UserCluster> friends) {
    this.friends = friends;
    storedAt = clock.nowMillis();
  }
}
