/*
 * Supplies the activity listener owned by the module's AnalyticsLogger: get() resolves the logger
 * and returns its getActivityListener() result rather than building a new listener.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger$MyActivityListener;
import com.google.inject.Provider;

class OrcaLibModule$AnalyticsLoggerActivityListenerProvider implements Provider<AnalyticsLogger$MyActivityListener> {
  final OrcaLibModule module;

  OrcaLibModule$AnalyticsLoggerActivityListenerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsLogger$MyActivityListener get() {
    return module.getInstance(AnalyticsLogger.class).getActivityListener();
  }
}
