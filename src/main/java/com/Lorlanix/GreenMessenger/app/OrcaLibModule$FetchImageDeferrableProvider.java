/*
 * Assembles a new FetchImageDeferrable from six module bindings. These are the resources, the
 * image cache, a keyed async executor, a provider of fetch tasks, the fetch coordinator, and a
 * Random. Together they let the deferrable serve images from the cache and schedule fetch work.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.annotations.InsecureRandom;
import com.Lorlanix.GreenMessenger.common.async.KeyedAsyncTaskExecutor;
import com.Lorlanix.GreenMessenger.images.FetchImageCoordinator;
import com.Lorlanix.GreenMessenger.images.FetchImageDeferrable;
import com.Lorlanix.GreenMessenger.images.FetchImageTask;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.google.inject.Provider;

import java.util.Random;

class OrcaLibModule$FetchImageDeferrableProvider implements
		Provider<FetchImageDeferrable> {

	final OrcaLibModule module;

	OrcaLibModule$FetchImageDeferrableProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchImageDeferrable get() {
		// The FetchImageTask dependency is passed as a provider rather than as one instance, so
		// the deferrable can obtain tasks when it needs them. The Random is the one bound under
		// the InsecureRandom qualifier, not an unqualified Random.
		return new FetchImageDeferrable(module
				.getInstance(Resources.class), module
				.getInstance(ImageCache.class), module
				.getInstance(KeyedAsyncTaskExecutor.class), module
				.getProvider(FetchImageTask.class),
				module
						.getInstance(FetchImageCoordinator.class),
				module.getInstance(Random.class,
						InsecureRandom.class));
	}
}
