package com.Lorlanix.GreenMessenger.activity;

import android.app.Activity;

/**
 * Callbacks from the activity base classes. onCreateListener runs before onCreateAfter and
 * onCreateComplete runs after it. Returning true from handleException stops the remaining
 * listeners.
 */
public interface FbActivityListener {
  boolean handleException(Activity activity, Exception exception);
  void onCreateComplete(Activity activity);
  void onCreateListener(Activity activity);
  void onDestroy(Activity activity);
  void onPause(Activity activity);
  void onResume(Activity activity);
  void onStart(Activity activity);
  void onStop(Activity activity);
  void onUserInteraction(Activity activity);
}
