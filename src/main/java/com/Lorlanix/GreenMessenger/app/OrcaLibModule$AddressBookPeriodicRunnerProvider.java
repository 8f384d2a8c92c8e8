/*
 * Builds a new AddressBookPeriodicRunner on each get() call, wiring in the module's Android
 * context, the system alarm service, database and authentication helpers, and two qualified
 * bindings.
 */
package com.Lorlanix.GreenMessenger.app;

import android.app.AlarmManager;
import android.content.Context;

import com.Lorlanix.GreenMessenger.annotations.DisableBackgroundOperations;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunner;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$AddressBookPeriodicRunnerProvider implements Provider<AddressBookPeriodicRunner> {
  /**
   * Source of the context field and of every dependency lookup; fixed at construction.
   */
  final OrcaLibModule module;

  OrcaLibModule$AddressBookPeriodicRunnerProvider(OrcaLibModule module) {
    this.module = module;
  }

  /**
   * getSystemService(ALARM_SERVICE) returns an Object, hence the AlarmManager cast; the service is
   * fetched from the context on every call.
   */
  @Override
  public AddressBookPeriodicRunner get() {
    // The operation and the Boolean are looked up under qualifier annotations, so unqualified
    // bindings of those types are not used.
    return new AddressBookPeriodicRunner(module.context, (AlarmManager) module.context.getSystemService(Context.ALARM_SERVICE), module.getInstance(DbUsersPropertyUtil.class), module.getInstance(OrcaAuthenticationManager.class), module.getInstance(OrcaServiceOperation.class, FromApplication.class), module.getInstance(Boolean.class, DisableBackgroundOperations.class));
  }
}
