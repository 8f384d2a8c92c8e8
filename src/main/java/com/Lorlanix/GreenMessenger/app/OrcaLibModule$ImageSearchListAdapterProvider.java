/*
 * Creates a new ImageSearchListAdapter per get() call. The adapter is built from the module's
 * context and its LayoutInflater binding.
 */
package com.Lorlanix.GreenMessenger.app;

import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.images.ImageSearchListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$ImageSearchListAdapterProvider implements
		Provider<ImageSearchListAdapter> {

	final OrcaLibModule module;

	OrcaLibModule$ImageSearchListAdapterProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ImageSearchListAdapter get() {
		return new ImageSearchListAdapter(this.module.getContext(),
				this.module.getInstance(LayoutInflater.class));
	}
}
