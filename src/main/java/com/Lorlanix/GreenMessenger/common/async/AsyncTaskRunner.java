package com.Lorlanix.GreenMessenger.common.async;

import android.os.AsyncTask;

/**
 * Runs a Runnable once on AsyncTask's background thread.
 */
public class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {
  private final Runnable runnable;

  public AsyncTaskRunner(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  protected Void doInBackground(Void... params) {
    runnable.run();
    return null;
  }
}
