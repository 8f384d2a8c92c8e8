package com.Lorlanix.GreenMessenger.app;

import android.net.ConnectivityManager;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator;
import com.Lorlanix.GreenMessenger.config.OrcaMqttConfig;
import com.Lorlanix.GreenMessenger.mqtt.MqttSsl;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.google.inject.Provider;

class OrcaLibModule$MqttConnectionManagerProvider implements Provider<MqttConnectionManager> {

	final OrcaLibModule module;

    OrcaLibModule$MqttConnectionManagerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MqttConnectionManager get() {
	   // ConnectivityManager is taken straight from the context with "connectivity", the
	   // Context.CONNECTIVITY_SERVICE name, not from the injector. IsPresenceEnabledProvider is
	   // looked up as an instance and passed as a raw Provider, so the manager receives the
	   // provider itself rather than a single value.
	   return new MqttConnectionManager((UniqueIdForDeviceGenerator)module.getInstance(com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator.class), (OrcaAuthenticationManager)module.getInstance(com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager.class), (OrcaActivityBroadcaster)module.getInstance(com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster.class), (ConnectivityManager)module.context.getSystemService("connectivity"), (OrcaMqttConfig)module.getInstance(com.Lorlanix.GreenMessenger.config.OrcaMqttConfig.class), (MqttSsl)module.getInstance(com.Lorlanix.GreenMessenger.mqtt.MqttSsl.class), (Provider)module.getInstance(com.Lorlanix.GreenMessenger.presence.IsPresenceEnabledProvider.class));
    }
}
