/*
 * Supplies a SendViaChatHandler wired to three collaborators resolved from the owning module: the
 * MQTT connection manager, push deserialization and the message parameter helper.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageParameterHelper;
import com.Lorlanix.GreenMessenger.protocol.methods.SendViaChatHandler;
import com.Lorlanix.GreenMessenger.push.common.PushDeserialization;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.google.inject.Provider;

class OrcaLibModule$SendViaChatHandlerProvider
  implements Provider<SendViaChatHandler>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SendViaChatHandlerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SendViaChatHandler get()
  {
    // The constructor takes its arguments in a fixed order: the connection manager, then
    // deserialization, then the parameter helper.
    return new SendViaChatHandler(this.module.getInstance(MqttConnectionManager.class), this.module.getInstance(PushDeserialization.class), this.module.getInstance(SendMessageParameterHelper.class));
  }
}
