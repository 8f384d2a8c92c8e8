/*
 * Supplies OldPhotoCleaner instances, each newly built around the module's context field, which is
 * read directly rather than through getContext().
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.photos.picking.OldPhotoCleaner;
import com.google.inject.Provider;

class OrcaLibModule$OldPhotoCleanerProvider implements Provider<OldPhotoCleaner> {

	final OrcaLibModule module;

    OrcaLibModule$OldPhotoCleanerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OldPhotoCleaner get() {
	   return new OldPhotoCleaner(module.context);
    }
}
