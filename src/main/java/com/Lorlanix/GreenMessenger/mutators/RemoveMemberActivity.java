package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.R;

/**
 * Removes the member under the "userid" extra from the thread under "threadid" once the user
 * confirms.
 */
public class RemoveMemberActivity extends ConfirmedOperationActivity {
  public RemoveMemberActivity() {
    super(R.string.bW, "remove_member");
  }
}
