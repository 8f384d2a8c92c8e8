package com.Lorlanix.GreenMessenger.app;

import android.app.AlarmManager;

import com.Lorlanix.GreenMessenger.annotations.DisableBackgroundOperations;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunner;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$AddressBookPeriodicRunnerProvider implements Provider<AddressBookPeriodicRunner> {
  final OrcaLibModule module;

  OrcaLibModule$AddressBookPeriodicRunnerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AddressBookPeriodicRunner get() {
    // "alarm" is the Context.ALARM_SERVICE name, and the cast throws if another type comes back.
    // The operation and the Boolean are looked up under qualifier annotations, so unqualified
    // bindings of those types are not used.
    return new AddressBookPeriodicRunner(module.context, (AlarmManager) module.context.getSystemService("alarm"), (DbUsersPropertyUtil) module.getInstance(DbUsersPropertyUtil.class), (OrcaAuthenticationManager) module.getInstance(OrcaAuthenticationManager.class), (OrcaServiceOperation) module.getInstance(OrcaServiceOperation.class, FromApplication.class), (Boolean) module.getInstance(Boolean.class, DisableBackgroundOperations.class));
  }
}
