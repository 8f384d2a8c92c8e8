/*
 * Builds a MemoryUsageDumper around the ImageCache resolved from the injector, so the dumper works
 * with whichever cache instance the module's ImageCache binding returns.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.debug.MemoryUsageDumper;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.google.inject.Provider;

class OrcaLibModule$MemoryUsageDumperProvider implements Provider<MemoryUsageDumper> {

	final OrcaLibModule module;

    OrcaLibModule$MemoryUsageDumperProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MemoryUsageDumper get() {
	   return new MemoryUsageDumper(module.getInstance(ImageCache.class));
    }
}
