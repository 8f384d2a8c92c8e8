package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.debug.OrcaErrorReporterImpl;
import com.google.inject.Provider;

class OrcaLibModule$OrcaErrorReporterImplProvider implements Provider<OrcaErrorReporterImpl> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaErrorReporterImplProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaErrorReporterImpl get() {
	   // Each call constructs a new reporter with no dependencies taken from the module.
	   return new OrcaErrorReporterImpl();
    }
}
