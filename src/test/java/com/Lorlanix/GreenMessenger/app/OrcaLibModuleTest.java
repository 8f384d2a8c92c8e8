package com.Lorlanix.GreenMessenger.app;

import android.support.v4.app.FragmentActivity;

import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.google.inject.Injector;
import com.google.inject.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's whole module: each of its bindings, asked for in an activity's context as the screens
 * ask, resolves (the signed-in user and credentials may be null before sign-in).
 */
@RunWith(RobolectricTestRunner.class)
public class OrcaLibModuleTest {
  @Test
  public void everyBindingResolvesInAnActivity() {
    FbInjector injector = FbInjector.get(RuntimeEnvironment.getApplication());
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    injector.getInstance(ContextScope.class).enterContext(activity);
    for (Key<?> key : injector.getInstance(Injector.class).getBindings().keySet()) {
      injector.getInstance(key);
    }
  }
}
