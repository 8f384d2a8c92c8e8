package com.Lorlanix.GreenMessenger.app;

import android.app.AlarmManager;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsPeriodicReporter;
import com.Lorlanix.GreenMessenger.analytics.IsAnalyticsEnabledProvider;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$AnalyticsPeriodicReporterProvider implements Provider<AnalyticsPeriodicReporter> {
  final OrcaLibModule module;

  OrcaLibModule$AnalyticsPeriodicReporterProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsPeriodicReporter get() {
    // Uses the same inputs as the address book runner: the alarm service by its Context name, the
    // FromApplication operation, and the analytics-enabled provider cast to raw Provider.
    return new AnalyticsPeriodicReporter(module.context, (AlarmManager) module.context.getSystemService("alarm"), (OrcaServiceOperation) module.getInstance(OrcaServiceOperation.class, FromApplication.class), (Provider) module.getInstance(IsAnalyticsEnabledProvider.class));
  }
}
