/*
 * Returns a new Handler per call. The no-argument constructor binds it to the Looper of the
 * calling thread.
 */
package com.Lorlanix.GreenMessenger.app;

import android.os.Handler;

import com.google.inject.Provider;

class OrcaLibModule$HandlerProvider implements Provider<Handler> {

	final OrcaLibModule module;

	OrcaLibModule$HandlerProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public Handler get() {
		return new Handler();
	}
}
