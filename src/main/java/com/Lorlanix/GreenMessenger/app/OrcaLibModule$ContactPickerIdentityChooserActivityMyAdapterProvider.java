/*
 * Builds a new ContactPickerIdentityChooserActivity.MyAdapter on each get() call from the module's
 * LayoutInflater and Resources bindings.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.google.inject.Provider;

class OrcaLibModule$ContactPickerIdentityChooserActivityMyAdapterProvider implements Provider<ContactPickerIdentityChooserActivity.MyAdapter> {
  final OrcaLibModule module;

  OrcaLibModule$ContactPickerIdentityChooserActivityMyAdapterProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ContactPickerIdentityChooserActivity.MyAdapter get() {
    // The nested adapter is constructed through the outer class name; both arguments are
    // unqualified lookups, with the inflater first and the resources second.
    return new ContactPickerIdentityChooserActivity.MyAdapter(module.getInstance(LayoutInflater.class), module.getInstance(Resources.class));
  }
}
