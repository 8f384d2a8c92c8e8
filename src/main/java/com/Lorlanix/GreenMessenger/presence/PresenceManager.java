/*
 * Holds what friends' presence works from: the MQTT connection manager, the activity broadcaster,
 * providers of the user iterator and of the enabled flag, and one activity listener created with
 * the manager itself.
 */
package com.Lorlanix.GreenMessenger.presence;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.google.inject.Provider;

/**
 * Presence of the friends. Built by its provider only: it holds what it is given and its activity
 * listener.
 */
public class PresenceManager {
  private final MqttConnectionManager mqttConnectionManager;
  private final OrcaActivityBroadcaster broadcaster;
  /**
   * Kept as Providers: the constructor only stores them, so neither the iterator nor the flag is
   * fetched when the manager is built.
   */
  private final Provider<FacebookUserIterator> facebookUserIteratorProvider;
  private final Provider<Boolean> isPresenceEnabledProvider;
  /**
   * Made in the field initializer, which runs before the constructor body, so the listener
   * receives this while the other fields are still unset; its constructor only stores the
   * reference.
   */
  private final PresenceManager$MyActivityListener activityListener =
      new PresenceManager$MyActivityListener(this);

  public PresenceManager(MqttConnectionManager mqttConnectionManager,
      OrcaActivityBroadcaster broadcaster,
      Provider<FacebookUserIterator> facebookUserIteratorProvider,
      Provider<Boolean> isPresenceEnabledProvider) {
    this.mqttConnectionManager = mqttConnectionManager;
    this.broadcaster = broadcaster;
    this.facebookUserIteratorProvider = facebookUserIteratorProvider;
    this.isPresenceEnabledProvider = isPresenceEnabledProvider;
  }

  /**
   * Returns the one listener made with this manager, the same object on each call.
   */
  public PresenceManager$MyActivityListener getActivityListener() {
    return activityListener;
  }
}
