/*
 * Delayed task posted when the last visible view stops; it ends the session if idleness passed a
 * limit, stamping the stopped time.
 */
package com.Lorlanix.GreenMessenger.analytics;

class AnalyticsLogger$2
  implements Runnable
{
  final AnalyticsLogger logger;
  final long logTime;

  AnalyticsLogger$2(AnalyticsLogger logger, long logTime)
  {
    this.logger = logger;
    this.logTime = logTime;
  }

  @Override
  public void run()
  {
    this.logger.endSessionIfExpired(this.logTime);
  }
}
