/*
 * Task posted on the handler whenever a log file closes; it asks the periodic reporter to upload.
 */
package com.Lorlanix.GreenMessenger.analytics;

class AnalyticsLogger$4
  implements Runnable
{
  final AnalyticsLogger logger;

  AnalyticsLogger$4(AnalyticsLogger logger)
  {
    this.logger = logger;
  }

  @Override
  public void run()
  {
    this.logger.periodicReporter.triggerUpload();
  }
}
