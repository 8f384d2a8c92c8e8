/*
 * Supplies MessageDecoder instances, each newly built around the MessageFactory resolved through
 * the module, so every decoder gets whatever factory the module's binding yields.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.mqtt.serialization.MessageDecoder;
import com.Lorlanix.GreenMessenger.mqtt.serialization.MessageFactory;
import com.google.inject.Provider;

class OrcaLibModule$MessageDecoderProvider implements Provider<MessageDecoder> {

	final OrcaLibModule module;

    OrcaLibModule$MessageDecoderProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MessageDecoder get() {
	   return new MessageDecoder(module.getInstance(MessageFactory.class));
    }
}
