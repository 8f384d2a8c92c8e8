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

  @Override
  public AnalyticsLogger get() {
    // The current user is passed as a provider, so it is looked up on demand. The
    // analytics-enabled check is a provider instance cast to the raw Provider type, which is
    // unchecked at compile time.
    return new AnalyticsLogger(module.getProvider(User.class, MeUser.class), (Provider) module.getInstance(IsAnalyticsEnabledProvider.class), (AnalyticsPeriodicReporter) module.getInstance(AnalyticsPeriodicReporter.class), (Clock) module.getInstance(Clock.class));
  }
}
