/*
 * Creates a new ImageScalingUtil per get() call, using only the owning module's context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.images.ImageScalingUtil;
import com.google.inject.Provider;

class OrcaLibModule$ImageScalingUtilProvider implements
		Provider<ImageScalingUtil> {

	final OrcaLibModule module;

	OrcaLibModule$ImageScalingUtilProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ImageScalingUtil get() {
		return new ImageScalingUtil(module.getContext());
	}
}
