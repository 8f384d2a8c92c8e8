package com.Lorlanix.GreenMessenger.activity;

import android.app.Activity;

/**
 * Callbacks from the activity base classes. onCreateListener runs before onCreateAfter and
 * onCreateComplete runs after it. Returning true from handleException stops the remaining
 * listeners.
 */
public abstract interface FbActivityListener {
  public abstract boolean handleException(Activity activity, Exception exception);
  public abstract void onCreateComplete(Activity activity);
  public abstract void onCreateListener(Activity activity);
  public abstract void onDestroy(Activity activity);
  public abstract void onPause(Activity activity);
  public abstract void onResume(Activity activity);
  public abstract void onStart(Activity activity);
  public abstract void onStop(Activity activity);
  public abstract void onUserInteraction(Activity activity);
}
