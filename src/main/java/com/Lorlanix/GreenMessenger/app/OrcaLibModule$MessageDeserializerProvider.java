/*
 * Assembles a MessageDeserializer from four helper deserializers resolved through the module, for
 * participant info, shares, attachments and coordinates.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.location.CoordinatesDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.AttachmentDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.MessageDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.ParticipantInfoDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.ShareDeserializer;
import com.google.inject.Provider;

class OrcaLibModule$MessageDeserializerProvider implements Provider<MessageDeserializer> {

	final OrcaLibModule module;

    OrcaLibModule$MessageDeserializerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MessageDeserializer get() {
	   // Each helper is resolved once per get() call, so changing how any one of them is bound
	   // changes every MessageDeserializer built after that.
	   return new MessageDeserializer(module.getInstance(ParticipantInfoDeserializer.class), module.getInstance(ShareDeserializer.class), module.getInstance(AttachmentDeserializer.class), module.getInstance(CoordinatesDeserializer.class));
    }
}
