/*
 * Returns a new GraphicSizerFactory on each get() call, built from the owning module's context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.photos.sizing.GraphicSizerFactory;
import com.google.inject.Provider;

class OrcaLibModule$GraphicSizerFactoryProvider implements
		Provider<GraphicSizerFactory> {

	final OrcaLibModule module;

	OrcaLibModule$GraphicSizerFactoryProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public GraphicSizerFactory get() {
		return new GraphicSizerFactory(module.getContext());
	}
}
