package com.Lorlanix.GreenMessenger.threadlist;

import android.content.Context;
import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.cache.ArchiveThreadManager;

/**
 * Lists the user's threads. Built by its provider only: it holds what it is given.
 */
public class ThreadListAdapter {
  private final Context context;
  private final ArchiveThreadManager archiveThreadManager;
  private final LayoutInflater inflater;

  public ThreadListAdapter(Context context, ArchiveThreadManager archiveThreadManager,
      LayoutInflater inflater) {
    this.context = context;
    this.archiveThreadManager = archiveThreadManager;
    this.inflater = inflater;
  }
}
