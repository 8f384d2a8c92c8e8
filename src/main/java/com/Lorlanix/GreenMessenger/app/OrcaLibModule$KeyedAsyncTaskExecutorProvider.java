/*
 * Supplies a KeyedAsyncTaskExecutor to the injector as a Guice Provider, and get() builds a new
 * executor with its no-argument constructor on every call.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.async.KeyedAsyncTaskExecutor;
import com.google.inject.Provider;

class OrcaLibModule$KeyedAsyncTaskExecutorProvider implements Provider<KeyedAsyncTaskExecutor> {

	final OrcaLibModule module;

    OrcaLibModule$KeyedAsyncTaskExecutorProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public KeyedAsyncTaskExecutor get() {
	   return new KeyedAsyncTaskExecutor();
    }
}
