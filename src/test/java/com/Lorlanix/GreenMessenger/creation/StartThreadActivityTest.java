package com.Lorlanix.GreenMessenger.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.Lorlanix.GreenMessenger.users.PickedUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking from the launcher's friend list (Ben Baker, Cat Carter, Dan Dale, synced from the
 * stand-in): Cat has no phone number, Ben two.
 */
@RunWith(RobolectricTestRunner.class)
public class StartThreadActivityTest {
  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(true);
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  static StartThreadActivity pick(Intent intent, int friend) {
    StartThreadActivity start =
        Robolectric.buildActivity(StartThreadActivity.class, intent).setup().get();
    shadowOf((ListView) start.findViewById(R.id.au)).performItemClick(friend);
    return start;
  }

  static String pickedId(Intent intent, String extra) {
    return ((PickedUser) intent.getParcelableExtra(extra)).getUser().getUserId();
  }

  @Test
  public void withReturnResultThePickGoesBackToTheCaller() {
    StartThreadActivity start = pick(new Intent().putExtra("return_result", true), 1);
    assertTrue(start.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
    assertEquals("102", pickedId(shadowOf(start).getResultIntent(), "picked_user"));
  }

  @Test
  public void friendWithSeveralPhonesOpensTheChooserWhoseChoiceComesBack() {
    // Rows: Ben's two numbers, a new number, Facebook messages.
    for (int row : new int[] {0, 2, 3}) {
      StartThreadActivity start = pick(new Intent(), 0);
      Intent chooserIntent = shadowOf(start).getNextStartedActivity();
      assertEquals(ContactPickerIdentityChooserActivity.class.getName(),
          chooserIntent.getComponent().getClassName());
      ContactPickerIdentityChooserActivity chooser = Robolectric
          .buildActivity(ContactPickerIdentityChooserActivity.class, chooserIntent).setup().get();
      ListView rows = (ListView) chooser.findViewById(R.id.my_identifier_list_view);
      assertEquals(4, rows.getAdapter().getCount());
      shadowOf(rows).performItemClick(row);
      assertTrue(chooser.isFinishing());
      Intent result = shadowOf(chooser).getResultIntent();
      assertEquals(row == 2, result.getBooleanExtra("addNewPhone", false));
      if (row != 2) {
        assertEquals("101", pickedId(result, "pickedUser"));
        shadowOf(start).receiveResult(chooserIntent, Activity.RESULT_OK, result);
        Intent create = shadowOf(start).getNextStartedActivity();
        assertEquals(CreateThreadActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("101", pickedId(create, "to"));
      }
    }
  }
}
