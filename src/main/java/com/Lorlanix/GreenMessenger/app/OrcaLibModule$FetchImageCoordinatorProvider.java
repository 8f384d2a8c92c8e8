/*
 * Returns a new FetchImageCoordinator per call. It takes no dependencies, so the stored module is
 * never consulted.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.images.FetchImageCoordinator;
import com.google.inject.Provider;

class OrcaLibModule$FetchImageCoordinatorProvider implements
		Provider<FetchImageCoordinator> {

	final OrcaLibModule module;

	OrcaLibModule$FetchImageCoordinatorProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchImageCoordinator get() {
		return new FetchImageCoordinator();
	}
}
