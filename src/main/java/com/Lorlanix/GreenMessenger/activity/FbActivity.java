/*
 * Base activity that takes a context scope and a set of lifecycle listeners from the injector in
 * onCreate, then forwards lifecycle callbacks and exceptions to those listeners. The start,
 * restart, resume, new-intent, result, stop and destroy callbacks enter the scope with this
 * activity. Stop and destroy exit it in a finally block, and destroy also removes it. Because
 * onCreate is final, subclasses hook creation through onCreateBefore and onCreateAfter.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.google.inject.Key;

import java.util.Set;

public abstract class FbActivity extends Activity implements FbActivityish {
  private ContextScope contextScope;
  /**
   * Both fields stay null until onCreate assigns them, so every forwarding method depends on
   * onCreate having run.
   */
  private Set<FbActivityListener> listeners;

  protected void onCreateAfter(Bundle savedInstanceState) {}

  protected void onCreateBefore(Bundle savedInstanceState) {}

  @Override
  public boolean handleException(Exception ex) {
    for (FbActivityListener listener : listeners) {
      if (listener.handleException(this, ex)) {
        return true;
      }
    }
    return false;
  }

  public FbInjector getInjector() {
    return FbInjector.get(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    contextScope.enterContext(this);
    contextScope.exitContext(this);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    FbInjector injector = getInjector();
    contextScope = injector.getInstance(ContextScope.class);
    contextScope.enterContext(this);
    super.onCreate(savedInstanceState);
    listeners = injector.getInstance(Key.get(new FbActivity$1(this)));
    onCreateBefore(savedInstanceState);
    for (FbActivityListener listener : listeners) {
      listener.onCreateListener(this);

      // Allow the listener to call finish() and avoid running the rest of the listeners.
      if (isFinishing()) {
        return;
      }
    }
    // Reached only when no listener finished the activity, so a finishing activity skips
    // onCreateAfter and every onCreateComplete.
    onCreateAfter(savedInstanceState);
    for (FbActivityListener listener : listeners) {
      listener.onCreateComplete(this);
    }
  }

  @Override
  protected void onDestroy() {
    contextScope.enterContext(this);
    try {
      for (FbActivityListener listener : listeners) {
        listener.onDestroy(this);
      }
    } finally {
      contextScope.exitContext(this);
      contextScope.removeContext(this);
      super.onDestroy();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    contextScope.enterContext(this);
  }

  @Override
  protected void onPause() {
    // Pause does not enter the scope, and listeners hear of it only after the platform has paused.
    super.onPause();
    for (FbActivityListener listener : listeners) {
      listener.onPause(this);
    }
  }

  @Override
  protected void onRestart() {
    contextScope.enterContext(this);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    contextScope.enterContext(this);
    super.onResume();
    for (FbActivityListener listener : listeners) {
      listener.onResume(this);
    }
  }

  @Override
  public Object onRetainNonConfigurationInstance() {
    // Returning null means a recreated instance gets nothing back from
    // getLastNonConfigurationInstance.
    return null;
  }

  @Override
  protected void onStart() {
    contextScope.enterContext(this);
    super.onStart();
    for (FbActivityListener listener : listeners) {
      listener.onStart(this);
    }
  }

  @Override
  protected void onStop() {
    contextScope.enterContext(this);
    try {
      for (FbActivityListener listener : listeners) {
        listener.onStop(this);
      }
    } finally {
      contextScope.exitContext(this);
      super.onStop();
    }
  }

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    for (FbActivityListener listener : listeners) {
      listener.onUserInteraction(this);
    }
  }

  protected <T extends View> T findView(int id) {
    return (T) findViewById(id);
  }
}
