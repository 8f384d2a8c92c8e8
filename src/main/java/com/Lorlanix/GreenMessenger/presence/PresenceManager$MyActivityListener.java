package com.Lorlanix.GreenMessenger.presence;

import com.Lorlanix.GreenMessenger.activity.AbstractFbActivityListener;

/**
 * The presence manager's activity listener; it holds its manager.
 */
public class PresenceManager$MyActivityListener extends AbstractFbActivityListener {
  final PresenceManager manager;

  public PresenceManager$MyActivityListener(PresenceManager manager) {
    this.manager = manager;
  }
}
