/*
 * Listens for the upload operation to finish. Success and failure are handled the same way: the
 * listener resets the operation, then schedules the next alarm, so a failed upload is not retried
 * any sooner.
 */
package com.Lorlanix.GreenMessenger.analytics;

import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.OperationResult;

class AnalyticsPeriodicReporter$1 extends OrcaServiceOperation.OnCompletedListener
{
  final AnalyticsPeriodicReporter reporter;
  final OrcaServiceOperation serviceOperation;

  AnalyticsPeriodicReporter$1(AnalyticsPeriodicReporter reporter, OrcaServiceOperation serviceOperation)
  {
    this.reporter = reporter;
    this.serviceOperation = serviceOperation;
  }

  @Override
  public void onFailure(ServiceException exception)
  {
    this.serviceOperation.reset();
    this.reporter.scheduleAlarm();
  }

  @Override
  public void onSuccess(OperationResult result)
  {
    this.serviceOperation.reset();
    this.reporter.scheduleAlarm();
  }
}
