/*
 * Fragment-capable base activity that obtains a context scope and the injected set of lifecycle
 * listeners in its final onCreate, then relays each lifecycle callback and each exception to those
 * listeners. The start, restart, resume, new-intent, result, stop and destroy callbacks enter the
 * scope with this activity first. Stop and destroy exit it inside a finally block, and destroy
 * also removes it. Subclasses customise creation through onCreateBefore and onCreateAfter, and
 * addFragment attaches a fragment with no container view.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.google.inject.Key;

import java.util.Set;

import javax.annotation.Nullable;

public abstract class FbFragmentActivity extends FragmentActivity implements FbActivityish {
  private ContextScope contextScope;
  /**
   * Assigned only in onCreate, so every relay method needs onCreate to have run first.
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
    listeners = injector.getInstance(Key.get(new FbFragmentActivity$1(this)));
    onCreateBefore(savedInstanceState);
    for (FbActivityListener listener : listeners) {
      listener.onCreateListener(this);

      // Allow the listener to call finish() and avoid running the rest of the listeners.
      if (isFinishing()) {
        return;
      }
    }
    // Skipped entirely if a listener called finish(), together with every onCreateComplete.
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
    // Listeners see pause after the platform has paused, and the scope is not entered here.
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

  /**
   * The fragment is added without a container, so it has no place in the layout. commit() only
   * schedules the transaction, so findFragmentByTag may not see the fragment until the manager
   * runs pending transactions. A null tag leaves it unreachable by tag.
   */
  public void addFragment(@Nullable String fragmentTag, Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager()
        .beginTransaction();
    transaction.add(fragment, fragmentTag);
    transaction.commit();
  }
}
