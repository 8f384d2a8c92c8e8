/*
 * Builds a new ImageSearchHandler on each get() call. It hands over the module's
 * OrcaHttpRequestProcessor, the same processor type FetchImageTask receives.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.images.ImageSearchHandler;
import com.google.inject.Provider;

class OrcaLibModule$ImageSearchHandlerProvider implements
		Provider<ImageSearchHandler> {

	final OrcaLibModule module;

	OrcaLibModule$ImageSearchHandlerProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ImageSearchHandler get() {
		return new ImageSearchHandler(this.module
				.getInstance(OrcaHttpRequestProcessor.class));
	}
}
