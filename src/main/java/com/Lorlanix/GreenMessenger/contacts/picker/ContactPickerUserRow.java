/*
 * Holds one cluster for the adapter, which shows the cluster's display name for this row.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import com.Lorlanix.GreenMessenger.users.UserCluster;

/**
 * A suggested person: one cluster of users.
 */
class ContactPickerUserRow extends ContactPickerRow {
  private final UserCluster userCluster;

  ContactPickerUserRow(UserCluster userCluster) {
    this.userCluster = userCluster;
  }

  UserCluster getUserCluster() {
    return userCluster;
  }
}
