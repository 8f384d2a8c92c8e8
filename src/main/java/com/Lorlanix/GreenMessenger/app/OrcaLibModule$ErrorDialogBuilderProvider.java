/*
 * Builds a new ErrorDialogBuilder on each get() call. It combines the module's context with three
 * objects fetched from the same module: the ErrorMessageGenerator, the OrcaAppType and the
 * AnalyticsLogger.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorMessageGenerator;
import com.google.inject.Provider;

class OrcaLibModule$ErrorDialogBuilderProvider implements Provider<ErrorDialogBuilder> {

	final OrcaLibModule module;

	OrcaLibModule$ErrorDialogBuilderProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public ErrorDialogBuilder get() {
		// Arguments go in the order the ErrorDialogBuilder constructor expects, so reordering them
		// here means changing that constructor too.
		return new ErrorDialogBuilder(
				this.module.getContext(),
				this.module
						.getInstance(ErrorMessageGenerator.class),
				this.module.getInstance(OrcaAppType.class),
				this.module.getInstance(AnalyticsLogger.class));
	}
}
