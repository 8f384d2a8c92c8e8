/*
 * Returns a new ErrorReportSender on each get() call, built only from the owning module's context;
 * no other bindings are consulted.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.debug.ErrorReportSender;
import com.google.inject.Provider;

class OrcaLibModule$ErrorReportSenderProvider implements
		Provider<ErrorReportSender> {

	final OrcaLibModule module;

	OrcaLibModule$ErrorReportSenderProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ErrorReportSender get() {
		return new ErrorReportSender(module.getContext());
	}
}
