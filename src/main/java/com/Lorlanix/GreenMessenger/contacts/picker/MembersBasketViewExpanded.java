package com.Lorlanix.GreenMessenger.contacts.picker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The basket of picked people, all shown one under the other: one view from the adapter for each,
 * made again whenever the adapter changes.
 */
public class MembersBasketViewExpanded extends LinearLayout {
  private ListAdapter adapter;

  public MembersBasketViewExpanded(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        rebuild();
      }
    });
    rebuild();
  }

  private void rebuild() {
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      addView(adapter.getView(i, null, this));
    }
  }
}
