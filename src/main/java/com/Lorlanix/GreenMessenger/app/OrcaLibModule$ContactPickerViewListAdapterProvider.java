/*
 * Builds a ContactPickerViewListAdapter from the module's context, a LayoutInflater instance and a
 * Provider of ContactPickerNewListFilter, so the adapter receives a provider rather than a ready
 * filter instance.
 */
package com.Lorlanix.GreenMessenger.app;

import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerNewListFilter;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerViewListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$ContactPickerViewListAdapterProvider
    implements Provider<ContactPickerViewListAdapter> {
  final OrcaLibModule module;

  OrcaLibModule$ContactPickerViewListAdapterProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ContactPickerViewListAdapter get() {
    // A new adapter is constructed per call, and this method itself never calls get on the filter
    // provider.
    return new ContactPickerViewListAdapter(module.getContext(),
        module.getProvider(ContactPickerNewListFilter.class),
        module.getInstance(LayoutInflater.class));
  }
}
