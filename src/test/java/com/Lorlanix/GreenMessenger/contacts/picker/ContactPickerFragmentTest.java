/*
 * Drives the contact picker of CreateThreadActivity through its search box, suggestion rows,
 * identity chooser, new-contact dialogs and member basket. Each test starts the signed-in app,
 * builds the activity and keeps its picker fragment and search field. type fills the search box
 * and waits for suggestions, pick clicks a row by position, and basket reads the picked users.
 * Screens the picker opens are built from the started intent and their result is handed back with
 * receiveResult, while dialogs are answered through the latest AlertDialog.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.creation.CreateThreadActivity;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.creation.StartThreadActivity;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.users.PickedUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contact picker of the create-thread screen, over the friends synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.SignedInApplication.class)
public class ContactPickerFragmentTest {
  private ActivityController<CreateThreadActivity> controller;
  private CreateThreadActivity activity;
  private ContactPickerFragment picker;
  private AutoCompleteTextView search;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(true);
    controller = Robolectric.buildActivity(CreateThreadActivity.class).setup();
    activity = controller.get();
    picker = (ContactPickerFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.contact_picker_fragment);
    search = (AutoCompleteTextView) activity.findViewById(R.id.search_input);
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  /** Types the text and waits for the suggestions. */
  private ContactPickerViewListAdapter type(String text) throws Exception {
    search.setText(text);
    // Precondition: the text must match something, since the wait ends only when the adapter has a
    // row.
    final ContactPickerViewListAdapter rows = (ContactPickerViewListAdapter) search.getAdapter();
    OrcaServiceTest.await(() -> rows.getCount() > 0);
    return rows;
  }

  private void pick(int row) {
    // Calls the click listener directly with null parent and view, passing the row as both
    // position and id.
    search.getOnItemClickListener().onItemClick(null, null, row, row);
  }

  private List<String> basket() {
    List<String> names = new ArrayList<String>();
    for (PickedUser picked : picker.getPickedUsers()) {
      names.add(picked.getUser().getDisplayName());
    }
    return names;
  }

  /** Taps the row in the identity chooser that the activity opened; its answer goes back. */
  private static void choose(Activity opener, int row) {
    // Consumes the opener's next started intent, so the opener must have just launched the
    // chooser.
    Intent chooserIntent = shadowOf(opener).getNextStartedActivity();
    ContactPickerIdentityChooserActivity chooser = Robolectric
        .buildActivity(ContactPickerIdentityChooserActivity.class, chooserIntent).setup().get();
    shadowOf((ListView) chooser.findViewById(R.id.my_identifier_list_view)).performItemClick(row);
    // Hands the chooser's result intent back as RESULT_OK, as if the chooser had finished.
    shadowOf(opener).receiveResult(chooserIntent, Activity.RESULT_OK,
        shadowOf(chooser).getResultIntent());
  }

  /** The dialog's text fields: the name, then the number or address. */
  private static List<EditText> inputs(View view, List<EditText> into) {
    // Depth-first in child order; callers rely on the name being index 0 and the number or address
    // index 1.
    if (view instanceof EditText) {
      into.add((EditText) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        inputs(((ViewGroup) view).getChildAt(i), into);
      }
    }
    return into;
  }

  /** Fills in the name (unless null) of the dialog now showing and presses OK, or cancels it. */
  private static void answerDialog(String name, boolean ok) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    List<EditText> inputs =
        inputs(dialog.getWindow().getDecorView(), new ArrayList<EditText>());
    // Null keeps whatever the dialog already holds, e.g. a prefilled name.
    if (name != null) {
      inputs.get(0).setText(name);
    }
    if (ok) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      dialog.cancel();
    }
    // Lets click or cancel handling posted to the main looper finish before the caller checks the
    // basket.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void partOfANameSuggestsMatchingPeopleAndPickingFillsTheBasket() throws Exception {
    ContactPickerViewListAdapter rows = type("car");
    assertEquals(1, rows.getCount());
    assertEquals("Cat Carter",
        ((ContactPickerUserRow) rows.getItem(0)).getUserCluster().getDisplayName());
    pick(0);
    assertEquals(Arrays.asList("Cat Carter"), basket());
    // Picking also shows the basket strip, which holds one view per picked person.
    ViewGroup basketView = (ViewGroup) activity.findViewById(R.id.members_basket);
    assertEquals(View.VISIBLE, basketView.getVisibility());
    assertEquals(1, basketView.getChildCount());
  }

  @Test
  public void aPickedPersonIsNotSuggestedAgainAfterTheScreenResumes() throws Exception {
    // getCount() - 1 picks the last row, Cat Carter's, since "car" matches only her.
    pick(type("car").getCount() - 1);
    controller.pause().resume();
    // -1 means no answer yet; the filter's listener replaces it with the match count, and 0 is
    // expected.
    final int[] found = {-1};
    ((ContactPickerViewListAdapter) search.getAdapter()).getFilter()
        .filter("car", count -> found[0] = count);
    OrcaServiceTest.await(() -> found[0] >= 0);
    assertEquals(0, found[0]);
  }

  @Test
  public void aTypedPhoneOrEmailAddsANewContactThroughTheDialog() throws Exception {
    // Each typed number or address is followed by picking the last row, which opens the naming
    // dialog answered next.
    pick(type("555-0199").getCount() - 1);
    answerDialog("Zoe Zhang", true);
    pick(type("yan@example.com").getCount() - 1);
    answerDialog("", true);
    pick(type("yan@example.com").getCount() - 1);
    answerDialog("Yan", false);
    // The empty name with OK and the cancelled dialog both leave the address out, so only Zoe
    // Zhang is picked.
    assertEquals(Arrays.asList("Zoe Zhang"), basket());
  }

  /** The phone dialog opened with Ben's name: a number typed there puts him in the basket. */
  private void addBenByTheNewPhoneDialog() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    List<EditText> inputs = inputs(dialog.getWindow().getDecorView(), new ArrayList<EditText>());
    assertEquals("Ben Baker", inputs.get(0).getText().toString());
    // Index 1 is the number field, below the prefilled name.
    inputs.get(1).setText("555-0142");
    answerDialog(null, true);
    assertEquals(Arrays.asList("Ben Baker"), basket());
  }

  @Test
  public void theChoosersNewPhoneOpensTheDialogWithTheFriendsName() throws Exception {
    pick(type("ben").getCount() - 1);
    // Does inline what choose(activity, 2) does: row 2 of the chooser leads to the new-phone
    // dialog.
    Intent chooserIntent = shadowOf(activity).getNextStartedActivity();
    ContactPickerIdentityChooserActivity chooser = Robolectric
        .buildActivity(ContactPickerIdentityChooserActivity.class, chooserIntent).setup().get();
    shadowOf((ListView) chooser.findViewById(R.id.my_identifier_list_view)).performItemClick(2);
    shadowOf(activity).receiveResult(chooserIntent, Activity.RESULT_OK,
        shadowOf(chooser).getResultIntent());
    addBenByTheNewPhoneDialog();
  }

  @Test
  public void theNumberChosenForAContactIsTheOneTheServerIsAskedFor() throws Exception {
    // Zoe gets two numbers, so picking her opens the chooser; the sync makes her one of the
    // picker's contacts.
    StartAppTest.addContact("2", "Zoe Zhang", "555-0188", "555-0199");
    StartAppTest.run("sync_address_book", new Bundle());
    pick(type("zoe").getCount() - 1);
    choose(activity, 1);
    ((EditText) activity.findViewById(R.id.compose_text)).setText("Hi");
    activity.findViewById(R.id.compose_send).performClick();
    // Sending ends in an error dialog, so the test waits for one to appear.
    OrcaServiceTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    // Row 1 gave the second number: the error text shows the server was asked for 555-0199, in the
    // form +15550199.
    assertEquals("No user for {\"type\":\"phone\",\"id\":\"+15550199\"}",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void theLaunchersNewPhoneRowOpensThePickersDialogWithTheFriendsName() throws Exception {
    activity.findViewById(R.id.add_member_button).performClick();
    Intent startIntent = shadowOf(activity).getNextStartedActivity();
    StartThreadActivity start =
        Robolectric.buildActivity(StartThreadActivity.class, startIntent).setup().get();
    // Row 0 of the start screen's list makes that screen open the identity chooser, so choose gets
    // start as the opener.
    shadowOf((ListView) start.findViewById(R.id.au)).performItemClick(0);
    choose(start, 2);
    // The start screen's result goes back to the create-thread screen, which then opens the same
    // new-phone dialog.
    shadowOf(activity).receiveResult(startIntent, Activity.RESULT_OK,
        shadowOf(start).getResultIntent());
    addBenByTheNewPhoneDialog();
  }

  @Test
  public void aTapOnSomeoneInTheBasketTakesThemOutAndTheyAreOfferedAgain() throws Exception {
    pick(type("car").getCount() - 1);
    ViewGroup basketView = (ViewGroup) activity.findViewById(R.id.members_basket);
    // Tapping the person's view in the basket removes them, and the empty basket hides itself.
    basketView.getChildAt(0).performClick();
    assertEquals(Arrays.asList(), basket());
    assertEquals(View.GONE, basketView.getVisibility());
    assertEquals("Cat Carter",
        ((ContactPickerUserRow) type("car").getItem(0)).getUserCluster().getDisplayName());
  }
}
