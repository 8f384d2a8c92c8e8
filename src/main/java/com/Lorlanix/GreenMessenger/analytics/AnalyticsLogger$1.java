/*
 * Runnable that runs processEventQueue's endless loop; startWorkerThread starts it on a new named
 * thread.
 */
package com.Lorlanix.GreenMessenger.analytics;

class AnalyticsLogger$1
  implements Runnable
{
  final AnalyticsLogger logger;

  AnalyticsLogger$1(AnalyticsLogger logger)
  {
    this.logger = logger;
  }

  @Override
  public void run()
  {
    this.logger.processEventQueue();
  }
}
