package com.Lorlanix.GreenMessenger.push.mqtt;

import android.content.Context;

/**
 * Registers the device for MQTT pushes. Built by its provider only: it holds what it is given.
 */
public class MqttRegistrar {
  private final Context context;

  public MqttRegistrar(Context context) {
    this.context = context;
  }
}
