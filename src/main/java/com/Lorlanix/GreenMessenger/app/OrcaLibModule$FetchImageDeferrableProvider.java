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
		return new FetchImageDeferrable((Resources) module
				.getInstance(Resources.class), (ImageCache) module
				.getInstance(ImageCache.class), (KeyedAsyncTaskExecutor) module
				.getInstance(KeyedAsyncTaskExecutor.class), module
				.getProvider(FetchImageTask.class),
				(FetchImageCoordinator) module
						.getInstance(FetchImageCoordinator.class),
				(Random) module.getAnnotatedInstance(Random.class,
						InsecureRandom.class));
	}
}
