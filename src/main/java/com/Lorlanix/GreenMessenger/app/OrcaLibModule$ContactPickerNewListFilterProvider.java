/*
 * Builds a new ContactPickerNewListFilter on each get() call from five module lookups: two user
 * iterators, the user cluster fetcher, shared preferences and the presence manager.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerNewListFilter;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.presence.PresenceManager;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.Lorlanix.GreenMessenger.users.UserClusterFetcher;
import com.google.inject.Provider;

class OrcaLibModule$ContactPickerNewListFilterProvider implements Provider<ContactPickerNewListFilter> {
  final OrcaLibModule module;

  OrcaLibModule$ContactPickerNewListFilterProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ContactPickerNewListFilter get() {
    // The two iterators come first in the argument list, followed by the cluster fetcher,
    // preferences and presence manager; none of the lookups is qualified.
    return new ContactPickerNewListFilter(module.getInstance(FacebookUserIterator.class), module.getInstance(PhoneUserIterator.class), module.getInstance(UserClusterFetcher.class), module.getInstance(OrcaSharedPreferences.class), module.getInstance(PresenceManager.class));
  }
}
