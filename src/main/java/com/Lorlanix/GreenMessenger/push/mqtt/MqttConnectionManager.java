/*
 * Keeps what the push connection to the MQTT server draws on: a device id generator,
 * authentication, a broadcaster, Android's connectivity service, the MQTT settings, the SSL setup
 * and whether presence is on. The constructor stores them as given.
 */
package com.Lorlanix.GreenMessenger.push.mqtt;

import android.net.ConnectivityManager;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator;
import com.Lorlanix.GreenMessenger.config.OrcaMqttConfig;
import com.Lorlanix.GreenMessenger.mqtt.MqttSsl;
import com.google.inject.Provider;

/**
 * The push connection to the MQTT server. Built by its provider only: it holds what it is given.
 */
public class MqttConnectionManager {
  private final UniqueIdForDeviceGenerator uniqueIdGenerator;
  private final OrcaAuthenticationManager authenticationManager;
  private final OrcaActivityBroadcaster broadcaster;
  /**
   * Android's system service for network state.
   */
  private final ConnectivityManager connectivityManager;
  private final OrcaMqttConfig mqttConfig;
  private final MqttSsl mqttSsl;
  /**
   * Read through a Provider, so whether presence is enabled is taken at each get() call and can
   * differ between calls.
   */
  private final Provider<Boolean> isPresenceEnabledProvider;

  public MqttConnectionManager(UniqueIdForDeviceGenerator uniqueIdGenerator,
      OrcaAuthenticationManager authenticationManager, OrcaActivityBroadcaster broadcaster,
      ConnectivityManager connectivityManager, OrcaMqttConfig mqttConfig, MqttSsl mqttSsl,
      Provider<Boolean> isPresenceEnabledProvider) {
    this.uniqueIdGenerator = uniqueIdGenerator;
    this.authenticationManager = authenticationManager;
    this.broadcaster = broadcaster;
    this.connectivityManager = connectivityManager;
    this.mqttConfig = mqttConfig;
    this.mqttSsl = mqttSsl;
    this.isPresenceEnabledProvider = isPresenceEnabledProvider;
  }
}
