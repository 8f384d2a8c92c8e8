/*
 * Returns UNSET when no user is present, and otherwise YES or NO from a boolean preference.
 * AnalyticsLogger queues and writes events unless the answer is NO, while the reporter uploads
 * only on YES.
 */
package com.Lorlanix.GreenMessenger.analytics;

import com.Lorlanix.GreenMessenger.common.util.TriState;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKey;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

public class IsAnalyticsEnabledProvider
    implements Provider<TriState>
{
  private static final PrefKey ANALYTICS_ENABLED_PREF_KEY = PrefKeys.createKey("messenger_client_analytics_android");

  private final Provider<User> userProvider;
  private final OrcaSharedPreferences prefs;

  public IsAnalyticsEnabledProvider(Provider<User> userProvider, OrcaSharedPreferences prefs)
  {
    this.userProvider = userProvider;
    this.prefs = prefs;
  }

  @Override
  public TriState get() {
    if (userProvider.get() == null) return TriState.UNSET;
    // A missing preference reads as false, so a signed-in user gets NO until the preference is
    // set.
    return this.prefs.getBoolean(ANALYTICS_ENABLED_PREF_KEY, false) ? TriState.YES : TriState.NO;
  }
}
