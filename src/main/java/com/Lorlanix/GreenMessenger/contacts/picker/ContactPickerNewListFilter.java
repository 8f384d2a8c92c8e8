/*
 * Searches for picker suggestions: it reads every friend and then every phone contact through
 * their iterators and keeps those whose name matches the typed prefix. It then clusters them in
 * order and drops clusters already picked. A row to add the query as a new email or phone contact
 * comes last. The FilterResult goes back in FilterResults together with its count.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.util.Patterns;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.presence.PresenceManager;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserClusterFetcher;
import com.Lorlanix.GreenMessenger.users.UserIdentifier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;

/**
 * Suggests the people, friends and phone contacts, with a word of their name starting with the
 * typed text, one row per cluster and none already picked; then, when the text reads as a phone
 * number or an email address, a row to add it as a new contact.
 */
public class ContactPickerNewListFilter extends ContactPickerListFilter {
  private final FacebookUserIterator facebookIterator;
  private final PhoneUserIterator phoneIterator;
  private final UserClusterFetcher clusterFetcher;
  private final OrcaSharedPreferences prefs;
  private final PresenceManager presenceManager;

  public ContactPickerNewListFilter(FacebookUserIterator facebookIterator,
      PhoneUserIterator phoneIterator, UserClusterFetcher clusterFetcher,
      OrcaSharedPreferences prefs, PresenceManager presenceManager) {
    this.facebookIterator = facebookIterator;
    this.phoneIterator = phoneIterator;
    this.clusterFetcher = clusterFetcher;
    this.prefs = prefs;
    this.presenceManager = presenceManager;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    // A null or blank query gives FilterResult.EMPTY without opening either iterator.
    String query = constraint == null ? "" : constraint.toString().trim();
    FilterResult result = FilterResult.EMPTY;
    if (query.length() > 0) {
      // Lowercased with the device locale, the same way addIfMatches lowercases each name, so the
      // match ignores case.
      String prefix = query.toLowerCase(Locale.getDefault());
      List<User> matches = Lists.newArrayList();
      facebookIterator.open();
      try {
        for (User user; (user = facebookIterator.next()) != null; ) {
          addIfMatches(matches, user, prefix);
        }
      } finally {
        // Closed in finally, so the iterator is closed even when next or the match throws.
        facebookIterator.close();
      }
      phoneIterator.open();
      try {
        for (User user; (user = phoneIterator.next()) != null; ) {
          addIfMatches(matches, user, prefix);
        }
      } finally {
        phoneIterator.close();
      }
      ImmutableList.Builder<ContactPickerRow> rows = ImmutableList.builder();
      // A user found in both sources is added once for each; clusterInOrder receives the whole
      // list.
      for (UserCluster cluster : clusterFetcher.clusterInOrder(matches)) {
        if (!isAlreadyPicked(cluster)) {
          rows.add(new ContactPickerUserRow(cluster));
        }
      }
      // The add row is offered even when people matched, so a valid email address can list
      // matching clusters followed by the add-email row.
      ContactPickerAddPhoneOrEmailRow addRow = createAddRow(query);
      if (addRow != null) {
        rows.add(addRow);
      }
      result = new FilterResult(rows.build());
    }
    FilterResults results = new FilterResults();
    results.values = result;
    results.count = result.count();
    return results;
  }

  private static void addIfMatches(List<User> matches, User user, String prefix) {
    String name = user.getDisplayName();
    if (name != null) {
      name = name.toLowerCase(Locale.getDefault());
      // Matches at the start of the name or of any word after a space: for prefix "jo", "John
      // Smith" and "Mary Jones" match but "Bojo" does not.
      if (name.startsWith(prefix) || name.contains(" " + prefix)) {
        matches.add(user);
      }
    }
  }

  @Override
  ContactPickerAddPhoneOrEmailRow createAddRow(String query) {
    // Email is checked before phone, so a query matching both patterns becomes an email row.
    if (Patterns.EMAIL_ADDRESS.matcher(query).matches()) {
      return new ContactPickerAddPhoneOrEmailRow(UserIdentifier.IdentifierType.EMAIL, query);
    } else if (Patterns.PHONE.matcher(query).matches()) {
      return new ContactPickerAddPhoneOrEmailRow(UserIdentifier.IdentifierType.PHONE, query);
    }
    return null;
  }
}
