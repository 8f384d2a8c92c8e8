/*
 * Checks that each of the four activity base classes calls the injected activity listeners in
 * lifecycle order while the activity is the injector's current Context, and that the application
 * is the current Context again after destroy. The test application adds a recording listener to
 * the app's listener set. The recorder appends to the static calls list, and the tests drive
 * activities through Robolectric controllers and then read that list.
 */
package com.Lorlanix.GreenMessenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FbActivityTest.App.class)
public class FbActivityTest {
  /**
   * Shared by every Recorder and both tests; cleared before each activity type so each assertion
   * sees a single lifecycle.
   */
  static final List<String> calls = new ArrayList<String>();

  /** The app with one more listener in the set, which records each call and the context then. */
  public static class App extends OrcaApplication {
    @Override
    protected Module createModule() {
      // combine rather than override, because Guice merges set bindings from both modules, so the
      // recorder joins any listeners the app's module adds to the same set.
      return Modules.combine(super.createModule(), new Module() {
        @Override
        public void configure(Binder binder) {
          Multibinder.newSetBinder(binder, FbActivityListener.class).addBinding()
              .toInstance(new Recorder());
        }
      });
    }
  }

  static class Recorder extends AbstractFbActivityListener {
    private void record(String call, Activity activity) {
      // Appends the bare call name only when the current Context is this very activity; e.g.
      // onStart seen while another context is current records "start outside its context", which
      // fails the list comparison.
      Context current = FbInjector.get(activity).getInstance(Context.class);
      calls.add(current == activity ? call : call + " outside its context");
    }

    @Override public void onCreateListener(Activity a) { record("create", a); }
    @Override public void onCreateComplete(Activity a) { record("created", a); }
    @Override public void onStart(Activity a) { record("start", a); }
    @Override public void onResume(Activity a) { record("resume", a); }
    @Override public void onPause(Activity a) { record("pause", a); }
    @Override public void onStop(Activity a) { record("stop", a); }
    @Override public void onDestroy(Activity a) { record("destroy", a); }
  }

  public static class Plain extends FbActivity {
    @Override public String getName() { return "plain"; }
  }

  public static class Fragments extends FbFragmentActivity {
    @Override public String getName() { return "fragments"; }
  }

  public static class Preferences extends FbPreferenceActivity {
    @Override public String getName() { return "preferences"; }
  }

  public static class Map extends FbMapActivity {
    @Override public String getName() { return "map"; }
  }

  @Test
  public void eachBaseCallsItsListenersInsideItsContext() {
    Application app = RuntimeEnvironment.getApplication();
    for (Class<? extends Activity> type :
        Arrays.asList(Plain.class, Fragments.class, Preferences.class, Map.class)) {
      calls.clear();
      // setup drives the activity to resumed, and the explicit pause, stop and destroy finish the
      // lifecycle, so each of the seven callbacks should fire once.
      Robolectric.buildActivity(type).setup().pause().stop().destroy();
      assertEquals(type.getSimpleName(), Arrays.asList(
          "create", "created", "start", "resume", "pause", "stop", "destroy"), calls);
      // After destroy the application must be the current Context again, which shows the activity
      // left its context on the way out.
      assertSame(app, FbInjector.get(app).getInstance(Context.class));
    }
  }

  @Test
  public void stoppingTheActivityBehindLeavesTheOneInFrontEntered() {
    ActivityController<Plain> behind = Robolectric.buildActivity(Plain.class).setup();
    ActivityController<Plain> front = Robolectric.buildActivity(Plain.class).setup();
    // Only the activity behind is paused and stopped; the front one, set up last, must stay the
    // current Context.
    behind.pause().stop();
    assertSame(front.get(), FbInjector.get(front.get()).getInstance(Context.class));
  }
}
