package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.R;

/**
 * Deletes the thread under the "threadid" extra once the user confirms.
 */
public class DeleteThreadActivity extends ConfirmedOperationActivity {
  public DeleteThreadActivity() {
    super(R.string.bP, "delete_thread");
  }
}
