package com.Lorlanix.GreenMessenger.contacts.picker;

import android.widget.Filter;

import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.util.HashSet;

import javax.annotation.concurrent.Immutable;

/**
 * Filter for the contact picker list that keeps track of the users already picked.
 */
abstract class ContactPickerListFilter extends Filter {

  /**
   * Rows produced by a filter pass.
   */
  @Immutable
  static class FilterResult {
    public static final FilterResult EMPTY =
        new FilterResult(ImmutableList.<ContactPickerRow>of());

    final ImmutableList<ContactPickerRow> rows;

    public FilterResult(ImmutableList<ContactPickerRow> rows) {
      this.rows = rows;
    }

    int count() {
      return rows.size();
    }
  }

  private ContactPickerViewListAdapter listAdapter;
  private HashSet<UserKey> pickedKeys;

  /**
   * pickedKeys is only created here, so this must run before setPickedUsers.
   */
  void attachAdapter(ContactPickerViewListAdapter adapter) {
    listAdapter = adapter;
    pickedKeys = Sets.newHashSet();
  }

  /**
   * Null clears the set, the same as an empty list. Otherwise the set is replaced with the users'
   * keys.
   */
  public void setPickedUsers(ImmutableList<PickedUser> users) {
    if (users == null) {
      pickedKeys.clear();
    } else {
      pickedKeys.clear();
      for (PickedUser pickedUser : users) {
        pickedKeys.add(pickedUser.getUser().getUserKey());
      }
    }
  }

  ContactPickerAddPhoneOrEmailRow createAddRow(String query) {
    // No add row by default; subclasses may override this to offer one for the query.
    return null;
  }

  @Override
  protected void publishResults(CharSequence constraint,
      android.widget.Filter.FilterResults filterResults) {
    FilterResult result;
    // Missing results or values clear the rows. Any other values must be a FilterResult.
    if (filterResults == null || filterResults.values == null) {
      result = null;
    } else {
      result = (FilterResult) filterResults.values;
    }

    if (result != null) {
      listAdapter.showFilteredRows(result.rows);
    } else {
      listAdapter.clearFilteredRows();
    }
  }

  /**
   * A cluster counts as picked only by its primary user's key.
   */
  protected boolean isAlreadyPicked(UserCluster cluster) {
    // Nothing counts as picked before an adapter is attached
    if (pickedKeys == null) {
      return false;
    }
    UserKey key = cluster.getPrimaryUser().getUserKey();
    return (pickedKeys.contains(key));
  }
}
