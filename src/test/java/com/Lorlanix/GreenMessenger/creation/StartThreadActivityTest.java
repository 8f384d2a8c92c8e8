package com.Lorlanix.GreenMessenger.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threadview.ThreadViewActivity;
import com.Lorlanix.GreenMessenger.users.PickedUser;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking from the launcher's friend list (Ben Baker, Cat Carter, Dan Dale, synced from the
 * stand-in): Cat has no phone number, Ben two.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.SignedInApplication.class)
public class StartThreadActivityTest {
  @Before
  public void setUp() throws Exception {
    // With true, startApp waits for the app's own address book alarm to fire and for the runner to
    // record the sync, so the friend rows exist before any test picks one.
    StartAppTest.startApp(true);
  }

  @After
  public void tearDown() {
    // Destroys the bound service and stops the server, so the next test's setUp starts from a new
    // pair.
    StartAppTest.stopApp();
  }

  /**
   * Builds and sets up the launcher with the given intent, clicks the row at index friend, and
   * returns the launcher so the caller can read what it started or returned; the tests below treat
   * index 0 as user 101 and index 1 as user 102.
   */
  static StartThreadActivity pick(Intent intent, int friend) {
    StartThreadActivity start =
        Robolectric.buildActivity(StartThreadActivity.class, intent).setup().get();
    shadowOf((ListView) start.findViewById(R.id.au)).performItemClick(friend);
    return start;
  }

  static String pickedId(Intent intent, String extra) {
    // The extra's name differs by screen: "to" on CreateThreadActivity, "picked_user" on the
    // launcher's result and "pickedUser" on the chooser's result; a missing extra ends in a
    // NullPointerException on getUser.
    return ((PickedUser) intent.getParcelableExtra(extra)).getUser().getUserId();
  }

  @Test
  public void friendWithOneIdentityOpensCreateThreadAndTheFirstMessageCreatesTheThread()
      throws Exception {
    // getNextStartedActivity consumes the intent, so a second call would return the next started
    // activity, not this one.
    Intent createIntent = shadowOf(pick(new Intent(), 1)).getNextStartedActivity();
    assertEquals(CreateThreadActivity.class.getName(), createIntent.getComponent().getClassName());
    assertEquals("102", pickedId(createIntent, "to"));
    CreateThreadActivity create =
        Robolectric.buildActivity(CreateThreadActivity.class, createIntent).setup().get();
    EditText text = (EditText) create.findViewById(R.id.compose_text);
    assertTrue(text.hasFocus());
    text.setText("Coffee?");
    create.findViewById(R.id.compose_send).performClick();
    // Sending goes through the service off the test thread, so wait until the thread view is
    // started; peek leaves the intent in place for the next line to take.
    OrcaServiceTest.await(() -> shadowOf(create).peekNextStartedActivity() != null);
    Intent threadIntent = shadowOf(create).getNextStartedActivity();
    assertEquals(ThreadViewActivity.class.getName(), threadIntent.getComponent().getClassName());
    assertTrue(create.isFinishing());

    // Reads the new thread back from the server, not from a local copy, so the message and
    // participants checked are what the send actually created.
    FetchThreadParams params = FetchThreadParams.newBuilder()
        .setThreadId(threadIntent.getStringExtra("thread_id"))
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA).build();
    Bundle extras = new Bundle();
    extras.putParcelable("fetchThreadParams", params);
    FetchThreadResult thread = (FetchThreadResult) StartAppTest.run("fetch_thread", extras);
    assertEquals("Coffee?", thread.getMessages().getMessageList().get(0).getText());
    List<String> members = new ArrayList<String>();
    for (ThreadParticipant participant : thread.getThreadSummary().getParticipants()) {
      members.add(participant.getUserId());
    }
    // Participants come back as the signed-in user 100 followed by the picked user 102.
    assertEquals(Arrays.asList("100", "102"), members);
  }

  @Test
  public void withReturnResultThePickGoesBackToTheCaller() {
    // With return_result the launcher finishes with RESULT_OK and puts the pick in its result,
    // instead of starting CreateThreadActivity.
    StartThreadActivity start = pick(new Intent().putExtra("return_result", true), 1);
    assertTrue(start.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
    assertEquals("102", pickedId(shadowOf(start).getResultIntent(), "picked_user"));
  }

  @Test
  public void friendWithSeveralPhonesOpensTheChooserWhoseChoiceComesBack() {
    // Rows: Ben's two numbers, a new number, Facebook messages.
    for (int row : new int[] {0, 2, 3}) {
      // A fresh launcher for each row, because each pass consumes the launcher's started intent
      // and the chooser finishes.
      StartThreadActivity start = pick(new Intent(), 0);
      Intent chooserIntent = shadowOf(start).getNextStartedActivity();
      assertEquals(ContactPickerIdentityChooserActivity.class.getName(),
          chooserIntent.getComponent().getClassName());
      ContactPickerIdentityChooserActivity chooser = Robolectric
          .buildActivity(ContactPickerIdentityChooserActivity.class, chooserIntent).setup().get();
      ListView rows = (ListView) chooser.findViewById(R.id.my_identifier_list_view);
      // Four rows: two phone numbers, a new number and messages; row 1, the second number, is not
      // tried.
      assertEquals(4, rows.getAdapter().getCount());
      shadowOf(rows).performItemClick(row);
      assertTrue(chooser.isFinishing());
      Intent result = shadowOf(chooser).getResultIntent();
      // Only the new number row (2) sets addNewPhone, and that result is not forwarded, since it
      // carries no pick to check.
      assertEquals(row == 2, result.getBooleanExtra("addNewPhone", false));
      if (row != 2) {
        assertEquals("101", pickedId(result, "pickedUser"));
        // receiveResult delivers the chooser's result to the launcher as if the chooser had
        // returned it, which makes the launcher start CreateThreadActivity for user 101.
        shadowOf(start).receiveResult(chooserIntent, Activity.RESULT_OK, result);
        Intent create = shadowOf(start).getNextStartedActivity();
        assertEquals(CreateThreadActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("101", pickedId(create, "to"));
      }
    }
  }

  @Test
  public void aLauncherOpenedAfterASecondSyncShowsThePeopleAsTheyNowAre() throws Exception {
    // A launcher is created and destroyed before the second sync, so the one picked from
    // afterwards is opened anew and reflects the synced data.
    Robolectric.buildActivity(StartThreadActivity.class).setup().destroy();
    // Adds contact 2 with an email and two numbers. After the sync the friend at row 1, who opened
    // CreateThreadActivity directly in the first test, now opens the chooser.
    StartAppTest.addContact("2", "Cathy", "Cat@example.com", "555-0177", "555-0178");
    // run hands back the OperationResult itself when the result has no data, and a
    // ServiceException on failure, so this instanceof check asserts that the sync succeeded.
    assertTrue(StartAppTest.run("sync_address_book", new Bundle()) instanceof OperationResult);
    Intent next = shadowOf(pick(new Intent(), 1)).getNextStartedActivity();
    assertEquals(ContactPickerIdentityChooserActivity.class.getName(),
        next.getComponent().getClassName());
  }
}
