package com.Lorlanix.GreenMessenger.auth;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKey;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.google.inject.Inject;

/**
 * Keeps the signed-in user's credentials in the app's preferences. The app has no sign-in screen:
 * whoever signs the user in stores the credentials here.
 */
public class OrcaAuthenticationManager {
  private static final PrefKey USER_ID = PrefKeys.createKey("auth/user_id");
  private static final PrefKey ACCESS_TOKEN = PrefKeys.createKey("auth/access_token");

  private final OrcaSharedPreferences preferences;

  @Inject
  public OrcaAuthenticationManager(OrcaSharedPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * The stored credentials, or null when no one is signed in.
   */
  public FacebookCredentials getCredentials() {
    String userId = preferences.getString(USER_ID, null);
    String accessToken = preferences.getString(ACCESS_TOKEN, null);
    return userId != null && accessToken != null
        ? new FacebookCredentials(userId, accessToken) : null;
  }

  public boolean isLoggedIn() {
    return getCredentials() != null;
  }

  public void setCredentials(FacebookCredentials credentials) {
    OrcaSharedPreferences.Editor editor = preferences.edit();
    editor.put(USER_ID, credentials.getUserId());
    editor.put(ACCESS_TOKEN, credentials.getAccessToken());
    editor.commit();
  }
}
