/*
 * Builds the settings screen in code with one checkbox: its first state comes from
 * NotificationSettingsUtil's global setting, and each toggle writes ENABLED or DISABLED, as its
 * pref value, under the global notification key in OrcaSharedPreferences, committed at once.
 */
package com.Lorlanix.GreenMessenger.prefs;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbPreferenceActivity;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;

/**
 * The app's settings: whether notifications are on, kept as the global notification setting.
 */
public class OrcaRootPreferenceActivity extends FbPreferenceActivity {
  @Override
  public String getName() {
    return "prefs";
  }

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    super.onCreateAfter(savedInstanceState);
    final OrcaSharedPreferences prefs = getInjector().getInstance(OrcaSharedPreferences.class);
    PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
    CheckBoxPreference notifications = new CheckBoxPreference(this);
    // Not persistent, so the checkbox writes nothing to Android's own SharedPreferences; the
    // listener below stores the value instead.
    notifications.setPersistent(false);
    notifications.setTitle(R.string.notifications_preference_title);
    notifications.setChecked(
        getInjector().getInstance(NotificationSettingsUtil.class).getGlobalSetting().isEnabled());
    notifications.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object enabled) {
        OrcaSharedPreferences.Editor editor = prefs.edit();
        // For a CheckBoxPreference the new value arrives as a Boolean: true stores ENABLED's pref
        // value, false stores DISABLED's.
        editor.put(PrefKeys.GLOBAL_NOTIFICATION_SETTING, ((Boolean) enabled
            ? NotificationSetting.ENABLED : NotificationSetting.DISABLED).toPrefValue());
        editor.commit();
        // Returning true lets the checkbox take the new state; false would leave it unchanged on
        // screen.
        return true;
      }
    });
    screen.addPreference(notifications);
    setPreferenceScreen(screen);
  }
}
