/*
 * Writes one string preference through the editor, restarts the app in place and reads it back
 * from a fresh OrcaSharedPreferences instance. PrefKeys.lastTabKey builds the key per thread. So
 * t1 gets the stored value, while t2, never written, falls back to the default passed to
 * getString.
 */
package com.Lorlanix.GreenMessenger.prefs;

import static org.junit.Assert.assertEquals;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrcaSharedPreferencesTest {
  @Test
  public void aValueWrittenThroughTheEditorIsReadAfterTheAppRestarts() {
    OrcaApplication app = (OrcaApplication) RuntimeEnvironment.getApplication();
    OrcaSharedPreferences.Editor editor =
        app.getInjector().getInstance(OrcaSharedPreferences.class).edit();
    editor.put(PrefKeys.lastTabKey("t1"), "people");
    editor.commit();

    // Closing the database helper before onCreate makes the reads below depend on what commit
    // persisted.
    app.getInjector().getInstance(PrefsDbOpenHelper.class).close();
    app.onCreate();
    OrcaSharedPreferences prefs = app.getInjector().getInstance(OrcaSharedPreferences.class);
    assertEquals("people", prefs.getString(PrefKeys.lastTabKey("t1"), "settings"));
    assertEquals("settings", prefs.getString(PrefKeys.lastTabKey("t2"), "settings"));
  }
}
