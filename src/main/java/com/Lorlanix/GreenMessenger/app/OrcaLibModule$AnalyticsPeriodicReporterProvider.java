/*
 * Builds a new AnalyticsPeriodicReporter on each get() call from the module's context, the system
 * alarm service, the FromApplication-qualified service operation and the analytics-enabled
 * provider.
 */
package com.Lorlanix.GreenMessenger.app;

import android.app.AlarmManager;
import android.content.Context;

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

  /**
   * The alarm service is fetched from the context again on every call, and because
   * getSystemService returns Object, the AlarmManager cast is required.
   */
  @Override
  public AnalyticsPeriodicReporter get() {
    // Uses the same inputs as the address book runner: the alarm service, the FromApplication
    // operation, and the analytics-enabled provider.
    return new AnalyticsPeriodicReporter(module.context, (AlarmManager) module.context.getSystemService(Context.ALARM_SERVICE), module.getInstance(OrcaServiceOperation.class, FromApplication.class), module.getInstance(IsAnalyticsEnabledProvider.class));
  }
}
