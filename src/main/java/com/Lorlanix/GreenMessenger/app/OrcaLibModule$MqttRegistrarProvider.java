/*
 * Supplies MqttRegistrar instances, each built around the module's context field, which is read
 * directly instead of through getContext().
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.push.mqtt.MqttRegistrar;
import com.google.inject.Provider;

class OrcaLibModule$MqttRegistrarProvider implements Provider<MqttRegistrar> {

	final OrcaLibModule module;

    OrcaLibModule$MqttRegistrarProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MqttRegistrar get() {
	   return new MqttRegistrar(module.context);
    }
}
