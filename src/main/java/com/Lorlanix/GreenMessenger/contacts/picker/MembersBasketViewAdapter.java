/*
 * Keeps the picked people in a list in the order they were added and feeds them to the expanded
 * basket, which registers as an observer and rebuilds one row per person on each change. Every
 * change goes through changed(), which notifies observers and then asks the fragment to refresh
 * the basket. Additions and removals also report to the fragment, with true for an addition and
 * false for a removal.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The people picked in the contact picker, in the order picked, shown by name in its basket; a tap
 * on one takes them out. Each change is reported to the fragment, which shows or hides the basket.
 */
class MembersBasketViewAdapter extends BaseAdapter {
  private final Context context;
  private final ContactPickerFragment fragment;
  private final MembersBasketViewExpanded basket;
  private final List<PickedUser> pickedUsers = Lists.newArrayList();

  MembersBasketViewAdapter(Context context, ContactPickerFragment fragment,
      MembersBasketViewExpanded basket) {
    this.context = context;
    this.fragment = fragment;
    this.basket = basket;
  }

  void init() {
    fragment.refreshBasket();
  }

  /**
   * Replaces the whole selection without calling onMembersChanged, unlike addPickedUser and
   * removePickedUser.
   */
  void setPickedUsers(ImmutableList<PickedUser> users) {
    pickedUsers.clear();
    pickedUsers.addAll(users);
    changed();
  }

  void addPickedUser(PickedUser user) {
    pickedUsers.add(user);
    changed();
    fragment.onMembersChanged(true);
  }

  void removePickedUser(int position) {
    pickedUsers.remove(position);
    changed();
    fragment.onMembersChanged(false);
  }

  ImmutableList<PickedUser> getPickedUsers() {
    return ImmutableList.copyOf(pickedUsers);
  }

  int getPickedUserCount() {
    return pickedUsers.size();
  }

  private void changed() {
    notifyDataSetChanged();
    fragment.refreshBasket();
  }

  @Override
  public int getCount() {
    return pickedUsers.size();
  }

  @Override
  public Object getItem(int position) {
    return pickedUsers.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Returns the position itself, so after a removal the id of every later row drops by one.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Makes a new row on each call and ignores convertView. The basket is passed only for layout
    // parameters, and attach is false because the basket adds the row itself.
    TextView view = (TextView) LayoutInflater.from(context)
        .inflate(android.R.layout.simple_list_item_1, basket, false);
    view.setText(pickedUsers.get(position).getUser().getDisplayName());
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        // position is fixed when the row is made. It stays correct because the basket rebuilds
        // every row after each change.
        removePickedUser(position);
      }
    });
    return view;
  }
}
