package com.Lorlanix.GreenMessenger.contacts.picker;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserInCluster;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Decides whom a picked person is reached by.
 */
public class ContactPickerPickingLogic {
  private final OrcaSharedPreferences prefs;

  public ContactPickerPickingLogic(OrcaSharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * The cluster's only way to reach the person: its Facebook user (by Facebook id) when it has no
   * phone number, else its primary user when it has no Facebook user and at most one phone number.
   * Null when there is a choice to make (phone numbers next to a Facebook user, or several).
   */
  public PickedUser getDefaultPickedUser(UserCluster cluster) {
    Set<String> phoneKeys = Sets.newHashSet();
    for (UserInCluster userInCluster : cluster.getUsers()) {
      for (UserPhoneNumber phone : userInCluster.getUser().getPhoneNumbers()) {
        phoneKeys.add(phone.getKey());
      }
    }
    User user = cluster.hasFacebookUser() ? cluster.getFacebookUser() : cluster.getPrimaryUser();
    if (phoneKeys.size() + (cluster.hasFacebookUser() ? 1 : 0) > 1) {
      return null;
    }
    return new PickedUser(new UserWithIdentifier(user, user.getPrimaryIdentifier()), null);
  }

  /**
   * Whether candidate, rather than current, should stand for an identifier that both hold: the
   * cluster's primary user first, then a Facebook user over an address book contact.
   */
  public boolean isMorePreferred(User primaryUser, User current, User candidate) {
    if (candidate == primaryUser || current == primaryUser) {
      return candidate == primaryUser;
    }
    return candidate.getType() == User.Type.FACEBOOK && current.getType() != User.Type.FACEBOOK;
  }
}
