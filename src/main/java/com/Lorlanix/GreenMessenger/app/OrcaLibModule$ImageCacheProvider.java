package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.google.inject.Provider;

class OrcaLibModule$ImageCacheProvider implements Provider<ImageCache> {

	final OrcaLibModule module;

	OrcaLibModule$ImageCacheProvider(final OrcaLibModule module) {
		this.module = module;
	}

	/**
	 * Built from the applicationContext field directly, not getContext() as most sibling providers use.
	 */
	@Override
	public ImageCache get() {
		return new ImageCache(this.module.applicationContext);
	}
}
