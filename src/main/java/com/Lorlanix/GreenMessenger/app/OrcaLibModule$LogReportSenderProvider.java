/*
 * Builds a LogReportSender from the module's application context and an OrcaLogImpl resolved
 * through the injector, and unlike its sibling providers it calls getApplicationContext() rather
 * than getContext().
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.debug.LogReportSender;
import com.Lorlanix.GreenMessenger.debug.OrcaLogImpl;
import com.google.inject.Provider;

class OrcaLibModule$LogReportSenderProvider implements Provider<LogReportSender> {

	final OrcaLibModule module;

    OrcaLibModule$LogReportSenderProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public LogReportSender get() {
	   return new LogReportSender(module.getApplicationContext(), module.getInstance(OrcaLogImpl.class));
    }
}
