/*
 * Stores a thread's mute through the preference editor, restarts the app in place and reads the
 * setting back through NotificationSettingsUtil. The mute end is the util's own tomorrow date in
 * seconds, and after the restart the util reports it as a temporary mute. A thread that was never
 * stored is not muted, and the global setting stays enabled.
 */
package com.Lorlanix.GreenMessenger.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.prefs.PrefsDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsUtilTest {
  @Test
  public void aThreadsSettingIsSavedAndReadBackAfterTheAppRestarts() {
    OrcaApplication app = (OrcaApplication) RuntimeEnvironment.getApplication();
    NotificationSettingsUtil util = app.getInjector().getInstance(NotificationSettingsUtil.class);
    long tomorrow = util.getUntilTomorrowDate().getTime() / 1000;
    // As the thread's notification item saves a choice.
    OrcaSharedPreferences.Editor editor =
        app.getInjector().getInstance(OrcaSharedPreferences.class).edit();
    editor.put(PrefKeys.notificationSettingKey("t1"),
        NotificationSetting.mutedUntil(tomorrow).toPrefValue());
    editor.commit();

    // Closing the preference database helper and then calling onCreate stands in for a restart, so
    // the asserts below check what commit persisted.
    app.getInjector().getInstance(PrefsDbOpenHelper.class).close();
    app.onCreate();
    // The util is fetched again instead of reusing the instance from before the restart.
    util = app.getInjector().getInstance(NotificationSettingsUtil.class);
    NotificationSetting setting = util.getThreadNotificationSetting("t1");
    assertEquals(tomorrow, setting.getMuteUntilSeconds());
    assertTrue(util.isTemporarilyMuted(setting));
    assertFalse(util.isTemporarilyMuted(util.getThreadNotificationSetting("t2")));
    assertTrue(util.getGlobalSetting().isEnabled());
  }
}
