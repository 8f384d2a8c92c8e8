/*
 * Creates a new ErrorMessageGenerator per get() call. Its only input is the context of the owning
 * OrcaLibModule, so it depends on no other binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.dialogs.ErrorMessageGenerator;
import com.google.inject.Provider;

class OrcaLibModule$ErrorMessageGeneratorProvider implements
		Provider<ErrorMessageGenerator> {

	final OrcaLibModule module;

	OrcaLibModule$ErrorMessageGeneratorProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ErrorMessageGenerator get() {
		return new ErrorMessageGenerator(module.getContext());
	}
}
