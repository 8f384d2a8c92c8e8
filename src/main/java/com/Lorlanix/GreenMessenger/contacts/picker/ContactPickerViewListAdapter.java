/*
 * Holds the current suggestion rows and draws each one as a single line of text: a cluster's
 * display name, or the add-contact string filled with the typed value. getFilter builds the filter
 * once from the provider and attaches it to this adapter. Rows arrive through setRows,
 * showFilteredRows and clearFilteredRows.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.google.common.collect.ImmutableList;
import com.google.inject.Provider;

/**
 * The contact picker's suggestions under the search field: the rows that its filter found for the
 * typed text. The filter is made on first use.
 */
public class ContactPickerViewListAdapter extends BaseAdapter implements Filterable {
  private final Context context;
  private final Provider<ContactPickerNewListFilter> filterProvider;
  private final LayoutInflater inflater;
  private ContactPickerListFilter filter;
  /**
   * Starts empty, so getCount returns 0 until rows arrive.
   */
  private ImmutableList<ContactPickerRow> rows = ImmutableList.of();

  public ContactPickerViewListAdapter(Context context,
      Provider<ContactPickerNewListFilter> filterProvider, LayoutInflater inflater) {
    this.context = context;
    this.filterProvider = filterProvider;
    this.inflater = inflater;
  }

  void setRows(ImmutableList<ContactPickerRow> rows) {
    this.rows = rows;
    notifyDataSetChanged();
  }

  void showFilteredRows(ImmutableList<ContactPickerRow> rows) {
    setRows(rows);
  }

  void clearFilteredRows() {
    rows = ImmutableList.of();
    // Invalidated rather than changed, which tells the list the old data is gone, not just
    // updated.
    notifyDataSetInvalidated();
  }

  @Override
  public ContactPickerListFilter getFilter() {
    if (filter == null) {
      // Built on the first call and kept, so every later call returns the same filter.
      filter = filterProvider.get();
      filter.attachAdapter(this);
    }
    return filter;
  }

  @Override
  public int getCount() {
    return rows.size();
  }

  @Override
  public Object getItem(int position) {
    return rows.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they change whenever the rows change.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view = (TextView) (convertView != null ? convertView
        : inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
    ContactPickerRow row = rows.get(position);
    if (row instanceof ContactPickerUserRow) {
      view.setText(((ContactPickerUserRow) row).getUserCluster().getDisplayName());
    } else {
      view.setText(context.getString(R.string.contact_picker_add_contact,
          ((ContactPickerAddPhoneOrEmailRow) row).getIdentifierValue()));
    }
    return view;
  }
}
