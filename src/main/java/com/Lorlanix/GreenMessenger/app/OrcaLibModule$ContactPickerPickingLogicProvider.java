/*
 * Builds a ContactPickerPickingLogic for Guice, handing it the OrcaSharedPreferences instance that
 * the enclosing OrcaLibModule resolves at the moment get is called.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerPickingLogic;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$ContactPickerPickingLogicProvider implements Provider<ContactPickerPickingLogic> {
  /**
   * Set once in the constructor and read on every get call to resolve dependencies.
   */
  final OrcaLibModule module;

  OrcaLibModule$ContactPickerPickingLogicProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ContactPickerPickingLogic get() {
    return new ContactPickerPickingLogic(
        module.getInstance(OrcaSharedPreferences.class));
  }
}
