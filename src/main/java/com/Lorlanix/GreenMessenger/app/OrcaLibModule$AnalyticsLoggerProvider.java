/*
 * Builds a new AnalyticsLogger on each get() call from a MeUser-qualified user provider, the
 * analytics-enabled check, the periodic reporter and a clock, all resolved through the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsPeriodicReporter;
import com.Lorlanix.GreenMessenger.analytics.IsAnalyticsEnabledProvider;
import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$AnalyticsLoggerProvider implements Provider<AnalyticsLogger> {
  final OrcaLibModule module;

  OrcaLibModule$AnalyticsLoggerProvider(OrcaLibModule module) {
    this.module = module;
  }

  /**
   * The logger built here is the type that the activity listener provider resolves to obtain its
   * listener.
   */
  @Override
  public AnalyticsLogger get() {
    // The current user is passed as a provider, so it is looked up on demand.
    return new AnalyticsLogger(module.getProvider(User.class, MeUser.class), module.getInstance(IsAnalyticsEnabledProvider.class), module.getInstance(AnalyticsPeriodicReporter.class), module.getInstance(Clock.class));
  }
}
