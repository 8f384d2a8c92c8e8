package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.push.common.PushDeserialization;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;

/**
 * Sends messages over the push connection. Built by its provider only: it holds what it is given.
 */
public class SendViaChatHandler {
  private final MqttConnectionManager connectionManager;
  private final PushDeserialization pushDeserialization;
  private final SendMessageParameterHelper parameterHelper;

  public SendViaChatHandler(MqttConnectionManager connectionManager,
      PushDeserialization pushDeserialization, SendMessageParameterHelper parameterHelper) {
    this.connectionManager = connectionManager;
    this.pushDeserialization = pushDeserialization;
    this.parameterHelper = parameterHelper;
  }
}
