/*
 * Delayed task posted when the last resumed activity pauses; it ends the session if idleness
 * passed a limit, stamping the pause time.
 */
package com.Lorlanix.GreenMessenger.analytics;

class AnalyticsLogger$3
  implements Runnable
{
  final AnalyticsLogger logger;
  final long logTime;

  AnalyticsLogger$3(AnalyticsLogger logger, long logTime)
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
