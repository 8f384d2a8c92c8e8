/*
 * Passes activity lifecycle callbacks to AnalyticsLogger's session model. Resume and pause track
 * whether activities are resumed. Start and stop track whether views are visible, and start also
 * logs a page view.
 */
package com.Lorlanix.GreenMessenger.analytics;

import android.app.Activity;

import com.Lorlanix.GreenMessenger.activity.AbstractFbActivityListener;
import com.Lorlanix.GreenMessenger.activity.FbActivityish;

/**
 * Forwards activity lifecycle events to the session model of AnalyticsLogger.
 */
public class AnalyticsLogger$MyActivityListener extends AbstractFbActivityListener
{
  final AnalyticsLogger logger;

  public AnalyticsLogger$MyActivityListener(AnalyticsLogger logger)
  {
    this.logger = logger;
  }

  @Override
  public void onResume(Activity activity)
  {
    // Each activity passed in must implement FbActivityish, or this cast and the three below throw
    // ClassCastException.
    this.logger.markActivityResumed((FbActivityish)activity);
  }

  @Override
  public void onStart(Activity activity)
  {
    this.logger.markViewStarted((FbActivityish)activity);
  }

  @Override
  public void onStop(Activity activity)
  {
    this.logger.markViewEnded((FbActivityish)activity);
  }

  @Override
  public void onPause(Activity activity)
  {
    this.logger.markActivityPaused((FbActivityish)activity);
  }
}
