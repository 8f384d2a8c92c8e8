package com.Lorlanix.GreenMessenger.threadlist;

import android.content.Context;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;

/**
 * Lets the user choose one of their threads. Built by its provider only: it holds what it is given.
 */
public class ThreadChooserDialog {
  private final Context context;
  private final ThreadListAdapter adapter;
  private final DataCache dataCache;
  private final OrcaServiceOperation operation;

  public ThreadChooserDialog(Context context, ThreadListAdapter adapter, DataCache dataCache,
      OrcaServiceOperation operation) {
    this.context = context;
    this.adapter = adapter;
    this.dataCache = dataCache;
    this.operation = operation;
  }
}
