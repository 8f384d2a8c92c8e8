/*
 * Creates a new FetchImageTask per get() call. The task is wired to the module's context, its
 * OrcaHttpRequestProcessor and the shared ImageCache binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.images.FetchImageTask;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.google.inject.Provider;

class OrcaLibModule$FetchImageTaskProvider implements Provider<FetchImageTask> {

	final OrcaLibModule module;

	OrcaLibModule$FetchImageTaskProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchImageTask get() {
		return new FetchImageTask(
				this.module.getContext(),
				this.module
						.getInstance(OrcaHttpRequestProcessor.class),
				this.module.getInstance(ImageCache.class));
	}
}
