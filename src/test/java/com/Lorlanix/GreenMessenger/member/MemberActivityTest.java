package com.Lorlanix.GreenMessenger.member;

import static com.Lorlanix.GreenMessenger.server.OrcaServiceTest.await;
import static com.Lorlanix.GreenMessenger.threadview.ThreadDetailsTest.clickDialogButton;
import static com.Lorlanix.GreenMessenger.threadview.ThreadDetailsTest.startedActivity;
import static com.Lorlanix.GreenMessenger.threadview.ThreadDetailsTest.threadRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.mutators.DeleteThreadActivity;
import com.Lorlanix.GreenMessenger.mutators.LeaveThreadActivity;
import com.Lorlanix.GreenMessenger.mutators.RemoveMemberActivity;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.threadview.ThreadDetailsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The member screen on the server stand-in's threads t1 (Ann and Ben) and t2 (Ann, Ben and Cat),
 * signed in as Ann (100).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
  /**
   * Controller of the most recently opened member screen; each open call replaces it.
   */
  private ActivityController<MemberActivity> controller;

  @Before
  public void setUp() throws Exception {
    ThreadDetailsTest.startApp();
    // Fetching with CHECK_SERVER_FOR_NEW_DATA stores both threads locally before any member screen
    // opens or any row is checked.
    for (String threadId : new String[] {"t1", "t2"}) {
      Bundle params = new Bundle();
      params.putParcelable("fetchThreadParams", new FetchThreadParamsBuilder()
          .setThreadId(threadId).setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA)
          .build());
      StartAppTest.run("fetch_thread", params);
    }
  }

  @After
  public void tearDown() {
    // Destroys StartAppTest.service and stops StartAppTest.server.
    StartAppTest.stopApp();
  }

  /** The member screen as a link to it starts it. */
  private MemberActivity open(String threadId, String userId) {
    // The link path carries the thread id first, then the user id.
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("greenmessenger://app/member/" + threadId + "/" + userId));
    // Resolving the link through the package manager checks that the manifest routes it to
    // MemberActivity, which building the class directly would not show.
    assertEquals(MemberActivity.class.getName(), RuntimeEnvironment.getApplication()
        .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    controller = Robolectric.buildActivity(MemberActivity.class, intent).setup();
    return controller.get();
  }

  /** Runs the command of the row, confirms on the screen it opens, and waits for it to close. */
  private void runConfirmed(MemberActivity member, int row, Class<? extends Activity> screen)
      throws Exception {
    ListView commands = (ListView) member.findViewById(R.id.bd);
    shadowOf(commands).performItemClick(row);
    // The row's command must open the given confirmation screen, whose positive button is clicked
    // next.
    Activity confirming = startedActivity(screen);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // Waiting for the confirming screen to finish keeps the caller's row checks after the change
    // it made.
    await(confirming::isFinishing);
  }

  @Test
  public void membersAreEmailedAndRemovedAndTheUserLeavesAndDeletesWithConfirmation()
      throws Exception {
    MemberActivity ben = open("t2", "101");
    ListView commands = (ListView) ben.findViewById(R.id.bd);
    // Another member's screen has two commands: email at row 0 and remove at row 1.
    assertEquals(2, commands.getAdapter().getCount());
    assertEquals("ben@example.com", ((MemberCommand) commands.getAdapter().getItem(0)).getSubtitle());
    shadowOf(commands).performItemClick(0);
    // The email goes out through a chooser started from the application, with the actual email
    // intent wrapped in EXTRA_INTENT.
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertArrayEquals(new String[] {"ben@example.com"},
        email.getStringArrayExtra(Intent.EXTRA_EMAIL));

    runConfirmed(ben, 1, RemoveMemberActivity.class);
    // After removal the stored participant ids no longer include 101.
    assertTrue(threadRow("t2").contains("\"participant_ids\":[\"100\",\"102\"]"));
    // Ben is gone from the thread, so his screen closes when it shows again.
    controller.pause().resume();
    // Pausing and resuming makes the screen check the member again; user 101 is no longer in t2,
    // so it finishes.
    assertTrue(ben.isFinishing());

    MemberActivity me = open("t2", "100");
    // The signed-in user's own screen has three commands, with leave at row 1 and delete at row 2.
    assertEquals(3, ((ListView) me.findViewById(R.id.bd)).getAdapter().getCount());
    runConfirmed(me, 1, LeaveThreadActivity.class);
    // Once the user has left, the stored row no longer contains id 100.
    assertFalse(threadRow("t2").contains("\"100\""));

    runConfirmed(open("t1", "100"), 2, DeleteThreadActivity.class);
    // After deletion the stored row no longer contains the thread id.
    assertFalse(threadRow("t1").contains("t1"));
  }

  @Test
  public void aFailedRemoveShowsItsErrorAndThenCloses() throws Exception {
    MemberActivity ben = open("t2", "101");
    // Stopping the server first makes the remove operation fail with a connection error.
    StartAppTest.server.stop();
    shadowOf((ListView) ben.findViewById(R.id.bd)).performItemClick(1);
    Activity removing = startedActivity(RemoveMemberActivity.class);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    String noConnection = ben.getString(R.string.error_connection);
    // Waits until the latest dialog is showing and carries the connection error text.
    await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && noConnection.equals(
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    // The remove screen stays open while the error is shown, and finishes only once the dialog is
    // dismissed.
    assertFalse(removing.isFinishing());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(removing.isFinishing());
  }

  @Test
  public void aScreenForAThreadOrPersonNotThereClosesItself() {
    // An unknown thread (t9) and a user who is not in t2 (104) each make the screen finish as it
    // opens.
    assertTrue(open("t9", "100").isFinishing());
    assertTrue(open("t2", "104").isFinishing());
  }
}
