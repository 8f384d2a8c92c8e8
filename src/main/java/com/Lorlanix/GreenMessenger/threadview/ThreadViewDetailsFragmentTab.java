/*
 * Fills the Settings tab of the thread view. onCreateView inflates the rows and wires the rename
 * tap. bindDetails shows the thread's name, or its members' names joined, and points the
 * notifications row at the thread. Renaming goes through a dialog to the hosting
 * ThreadViewActivity. Taps before bindDetails do nothing, because no thread is held yet.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.base.Joiner;

/**
 * The "Settings" tab on the thread view: the thread's name and icon, which a tap on the row lets
 * the user rename on an editable thread, and its notification options. A choice that mutes the
 * thread slides back to the messages.
 */
public class ThreadViewDetailsFragmentTab extends OrcaFragment {
  private ThreadViewNameAndIconDetailsItem nameAndIconItem;
  private ThreadViewNotificationsItem notificationsItem;
  private ThreadSummary thread;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.thread_view_details_tab, container, false);
    nameAndIconItem = findView(view, R.id.thread_name_and_icon);
    notificationsItem = findView(view, R.id.thread_notifications);
    // This hands the tab to the notifications row.
    notificationsItem.setDetailsTab(this);
    nameAndIconItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showRenameDialog();
      }
    });
    return view;
  }

  public void bindDetails(ThreadSummary thread) {
    this.thread = thread;
    // A thread with no name shows its members, for example "Ann, Bob".
    String name = thread.hasName() ? thread.getName() : Joiner.on(", ").join(
        getInjector().getInstance(ThreadDisplayCache.class).getParticipantNames(thread));
    nameAndIconItem.bindNameAndIcon(name, thread);
    // The thread id is set before refresh, so the refresh reads the options for this thread.
    notificationsItem.setThreadId(thread.getThreadId());
    notificationsItem.refresh();
  }

  /**
   * This asks the host activity to slide back to the messages. The cast assumes the host is a
   * ThreadViewActivity.
   */
  void onThreadMuted() {
    ((ThreadViewActivity) getActivity()).scheduleToggle();
  }

  private void showRenameDialog() {
    // The dialog does not open before a thread is bound, or for a thread the user may not change.
    if (thread == null || !thread.isEditable()) {
      return;
    }
    final EditText nameInput = new EditText(getActivity());
    // The field starts with the current name; for an unnamed thread this is null, which leaves it
    // empty.
    nameInput.setText(thread.getName());
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.rename_thread)
        .setView(nameInput)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ((ThreadViewActivity) getActivity()).saveThreadDetails(new ModifyThreadParamsBuilder()
                .setThreadId(thread.getThreadId())
                .setThreadName(nameInput.getText().toString())
                .build());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }
}
