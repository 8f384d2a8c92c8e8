package com.Lorlanix.GreenMessenger.app;

import android.app.Application;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsPeriodicReporter;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunner;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.google.inject.Module;

/**
 * The app's start: builds the injector from OrcaLibModule before any screen, the service or a
 * receiver asks for it, then starts the analytics reporter and the address book runner, whose
 * alarm syncs the friends as soon as a signed-in user's sync is due.
 */
public class OrcaApplication extends Application {
  private FbInjector injector;

  @Override
  public void onCreate() {
    super.onCreate();
    injector = new FbInjector(createModule());
    injector.getInstance(AnalyticsLogger.class).startWorkerThread();
    injector.getInstance(AnalyticsPeriodicReporter.class).start();
    injector.getInstance(AddressBookPeriodicRunner.class).execute();
  }

  protected Module createModule() {
    return new OrcaLibModule(this);
  }

  public FbInjector getInjector() {
    return injector;
  }
}
