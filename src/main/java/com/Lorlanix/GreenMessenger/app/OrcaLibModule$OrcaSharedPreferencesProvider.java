/*
 * Creates the app's preference store by combining a preferences database helper with the platform
 * SharedPreferences bound under the DefaultSharedPreferences annotation.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.SharedPreferences;

import com.Lorlanix.GreenMessenger.annotations.DefaultSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefsDbOpenHelper;
import com.google.inject.Provider;

class OrcaLibModule$OrcaSharedPreferencesProvider
  implements Provider<OrcaSharedPreferences>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaSharedPreferencesProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaSharedPreferences get()
  {
    // The second lookup passes the annotation class along with the type, which selects the
    // DefaultSharedPreferences binding rather than a plain SharedPreferences one.
    return new OrcaSharedPreferences(this.module.getInstance(PrefsDbOpenHelper.class), this.module.getInstance(SharedPreferences.class, DefaultSharedPreferences.class));
  }
}
