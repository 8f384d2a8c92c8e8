package com.Lorlanix.GreenMessenger.inject;

import android.content.Context;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.Provider;

/**
 * The app's injector, built once by the Application from its module; screens, the service and
 * the receivers reach it through their context.
 */
public class FbInjector {
  private final Injector injector;

  public FbInjector(Module module) {
    injector = Guice.createInjector(module);
  }

  public static FbInjector get(Context context) {
    return ((OrcaApplication) context.getApplicationContext()).getInjector();
  }

  public <T> T getInstance(Class<T> type) {
    return injector.getInstance(type);
  }

  public <T> T getInstance(Key<T> key) {
    return injector.getInstance(key);
  }

  public <T> Provider<T> getProvider(Class<T> type) {
    return injector.getProvider(type);
  }
}
