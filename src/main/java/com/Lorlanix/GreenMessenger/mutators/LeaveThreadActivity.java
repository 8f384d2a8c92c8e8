package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.R;

/**
 * Takes the signed-in user out of the thread under the "threadid" extra once the user confirms.
 */
public class LeaveThreadActivity extends ConfirmedOperationActivity {
  public LeaveThreadActivity() {
    super(R.string.bT, "leave_thread");
  }
}
