/*
 * Implements every FbActivityListener callback as an empty body, so a subclass overrides only the
 * callbacks it needs. handleException is the only one that returns a value.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.app.Activity;

/**
 * An FbActivityListener that does nothing, for listeners that need only some of the callbacks.
 */
public abstract class AbstractFbActivityListener implements FbActivityListener {
  @Override
  public boolean handleException(Activity activity, Exception exception) {
    // A subclass that leaves this alone answers false for every activity and exception.
    return false;
  }

  @Override
  public void onCreateComplete(Activity activity) {}

  @Override
  public void onCreateListener(Activity activity) {}

  @Override
  public void onDestroy(Activity activity) {}

  @Override
  public void onPause(Activity activity) {}

  @Override
  public void onResume(Activity activity) {}

  @Override
  public void onStart(Activity activity) {}

  @Override
  public void onStop(Activity activity) {}

  @Override
  public void onUserInteraction(Activity activity) {}
}
