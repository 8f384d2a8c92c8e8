package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator;
import com.Lorlanix.GreenMessenger.config.OrcaMqttConfig;
import com.Lorlanix.GreenMessenger.mqtt.MqttSsl;
import com.Lorlanix.GreenMessenger.presence.IsPresenceEnabledProvider;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.google.inject.Provider;

class OrcaLibModule$MqttConnectionManagerProvider implements Provider<MqttConnectionManager> {

	final OrcaLibModule module;

    OrcaLibModule$MqttConnectionManagerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MqttConnectionManager get() {
	   // ConnectivityManager is taken straight from the context, not from the injector.
	   // IsPresenceEnabledProvider is looked up as an instance and passed as a Provider, so the
	   // manager receives the provider itself rather than a single value.
	   return new MqttConnectionManager(module.getInstance(UniqueIdForDeviceGenerator.class), module.getInstance(OrcaAuthenticationManager.class), module.getInstance(OrcaActivityBroadcaster.class), (ConnectivityManager)module.context.getSystemService(Context.CONNECTIVITY_SERVICE), module.getInstance(OrcaMqttConfig.class), module.getInstance(MqttSsl.class), module.getInstance(IsPresenceEnabledProvider.class));
    }
}
