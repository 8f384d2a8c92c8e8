/*
 * Supplies MediaAttachmentFactory instances, each newly built around the context exposed by the
 * owning module, and nothing else is resolved from the injector.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.google.inject.Provider;

class OrcaLibModule$MediaAttachmentFactoryProvider implements Provider<MediaAttachmentFactory> {

	final OrcaLibModule module;

    OrcaLibModule$MediaAttachmentFactoryProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MediaAttachmentFactory get() {
	   return new MediaAttachmentFactory(module.getContext());
    }
}
