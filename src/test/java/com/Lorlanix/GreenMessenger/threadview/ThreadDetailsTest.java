/*
 * Drives the settings and people tabs of the thread screen against the test server, signed in as
 * user 100. Each test checks both what the screen does and, through call and threadRow, what the
 * server now holds. call builds a method's address from OrcaConfig and returns the answer's bytes.
 * threadRow runs an FQL query for a thread's name and participant ids as token-ann.
 * startedActivity checks which class the last started intent resolves to and builds it.
 * clickDialogButton presses a button of the latest alert dialog and then drains the main looper.
 * open builds a new screen each time it is called and waits for view dB to hide before switching
 * tabs.
 */
package com.Lorlanix.GreenMessenger.threadview;

import static com.Lorlanix.GreenMessenger.server.OrcaServiceTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerFragment;
import com.Lorlanix.GreenMessenger.creation.CreateThreadActivity;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.images.ThreadIconPickerActivity;
import com.Lorlanix.GreenMessenger.images.UrlImage;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.member.MemberActivity;
import com.Lorlanix.GreenMessenger.mutators.DeleteThreadActivity;
import com.Lorlanix.GreenMessenger.mutators.LeaveThreadActivity;
import com.Lorlanix.GreenMessenger.mutators.RemoveMemberActivity;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;
import com.Lorlanix.GreenMessenger.photos.view.PhotoViewActivity;
import com.Lorlanix.GreenMessenger.prefs.OrcaRootPreferenceActivity;
import com.Lorlanix.GreenMessenger.users.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail tabs of the thread screen on the server stand-in's threads, signed in as Ann (100).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.SignedInApplication.class)
public class ThreadDetailsTest {
  /**
   * Kept so that tests can move the screen through pause, stop and destroy themselves.
   */
  private ActivityController<ThreadViewActivity> controller;
  private ThreadViewActivity activity;

  /** The app on the stand-in, signed in as Ann, who is known as the signed-in user. */
  public static void startApp() throws Exception {
    StartAppTest.startApp(false);
    StartAppTest.run("get_me_user", new Bundle());
  }

  /** Calls a method of the stand-in as the user of the token; its answer's bytes. */
  public static byte[] call(String method, String token, String params) throws Exception {
    // Taken from the app's own config, so these calls reach the same server the app talks to.
    String uri = FbInjector.get(RuntimeEnvironment.getApplication()).getInstance(OrcaConfig.class)
        .getHttpConfig().getMethodUri(method);
    // params must begin with "&" and already be URL-encoded by the caller; try-with-resources
    // closes the stream.
    try (InputStream in = new URL(uri + "?access_token=" + token + params).openStream()) {
      return in.readAllBytes();
    }
  }

  /** The FQL answer about the thread's row, as Ann sees it. */
  public static String threadRow(String threadId) throws Exception {
    // threadId goes into the quoted FQL as it is; the whole JSON is then URL-encoded into the
    // queries parameter.
    String query = "{\"q\":\"SELECT name, participant_ids FROM thread WHERE thread_id = '"
        + threadId + "'\"}";
    return new String(call("fql.multiquery", "token-ann",
        "&queries=" + URLEncoder.encode(query, "UTF-8")), "UTF-8");
  }

  /** A group thread that the user of the token starts with the others; its id. */
  private static String createThread(String token, String... others) throws Exception {
    StringBuilder to = new StringBuilder();
    for (String id : others) {
      // Builds a JSON array of ids: others "102" and "100" give
      // [{"type":"id","id":"102"},{"type":"id","id":"100"}] once "]" is added below. With no
      // others, only "]" is sent.
      to.append(to.length() == 0 ? "[" : ",").append("{\"type\":\"id\",\"id\":\"" + id + "\"}");
    }
    String created = new String(call("messaging.createthread", token,
        "&body=Hi&to=" + URLEncoder.encode(to + "]", "UTF-8")), "UTF-8");
    // Keeps only the thread_id value. If the answer has no thread_id, or spans several lines, the
    // regex does not match and the whole answer comes back unchanged.
    return created.replaceAll(".*\"thread_id\":\"([^\"]*)\".*", "$1");
  }

  /** The activity that the app started last, built and created. */
  public static <T extends Activity> T startedActivity(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // Resolves the intent through the package manager to check its target class, then builds the
    // activity from that same intent so its extras arrive.
    assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(intent, 0).activityInfo.name);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static void clickDialogButton(int which) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
    // Drains the main looper so that work posted by the click has run before the caller checks
    // anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Before
  public void setUp() throws Exception {
    startApp();
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  /** Opens the thread on its messages, then slides to the tab unless it is null. */
  private void open(String threadId, String tab) throws Exception {
    controller = Robolectric.buildActivity(ThreadViewActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ThreadViewActivity.class)
            .putExtra("thread_id", threadId)).setup();
    activity = controller.get();
    // Waits until view dB is GONE before sliding away from the messages.
    await(() -> activity.findViewById(R.id.dB).getVisibility() == View.GONE);
    if (tab == null) {
      return;
    }
    // Slides from the messages to the details first, and only then picks the tab by its tag.
    activity.toggleView();
    activity.tabHost.setCurrentTabByTag(tab);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void renamingFromTheSettingsTabReachesTheServer() throws Exception {
    open("t2", "settings");
    // Opens the rename dialog, whose view is the EditText that the next line fills in.
    activity.findViewById(R.id.thread_name_and_icon).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText("Hiking");
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    TextView name = (TextView) activity.findViewById(R.id.thread_name);
    // The name on screen changes first; only then is the server's row checked.
    await(() -> name.getText().toString().equals("Hiking"));
    assertTrue(threadRow("t2").contains("\"name\":\"Hiking\""));
  }

  @Test
  public void aNameClearedAsItsScreenClosesIsNotDeliveredIntoIt() throws Exception {
    open("t2", "settings");
    activity.findViewById(R.id.thread_name_and_icon).performClick();
    ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("");
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // The dialog shown while the empty name is saved, captured before the screen is finished and
    // destroyed.
    Dialog saving = ShadowDialog.getLatestDialog();
    activity.finish();
    controller.pause().stop().destroy();
    await(() -> !saving.isShowing());
    // Saving still completes after the screen is gone: the server's name becomes null.
    assertTrue(threadRow("t2").contains("\"name\":null"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // Bytes that are no image decode to no bitmap.
  public void withoutAnIconThePlaceholderShowsAndEachNewIconShowsAndReachesTheServer()
      throws Exception {
    open("t2", "settings");
    UrlImage icon = (UrlImage) activity.findViewById(R.id.thread_icon);
    // Waits until child 1 of the icon hides before the first pick.
    await(() -> icon.getChildAt(1).getVisibility() == View.GONE);
    // Two rounds, so the second icon must replace the first on screen and on the server.
    for (String name : new String[] {"a", "b"}) {
      icon.performClick();
      ThreadIconPickerActivity picker = startedActivity(ThreadIconPickerActivity.class);
      // The picker asks for content with GET_CONTENT; the test answers with a file URI of a
      // drawable PNG from the source tree.
      Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
      assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
      File image = new File("src/main/res/drawable/" + name + ".png");
      shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK,
          new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
      await(picker::isFinishing);
      byte[] bytes = Files.readAllBytes(image.toPath());
      // The server holds exactly the bytes of the picked file.
      assertArrayEquals(bytes, call("messaging.getthreadimage", "token-ann", "&thread_id=t2"));
      int color = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(0, 0);
      // Compares the top-left pixel of the decoded file with the one shown, and waits until they
      // match.
      await(() -> shownColor(icon) == color);
    }
    // A new screen has to load the last icon, b.png, again.
    open("t2", "settings");
    UrlImage reopened = (UrlImage) activity.findViewById(R.id.thread_icon);
    await(() -> shownColor(reopened) == Color.rgb(0xa0, 0x40, 0x40)); // b.png's
  }

  private static int shownColor(UrlImage image) {
    Drawable shown = ((ImageView) image.getChildAt(0)).getDrawable();
    // Reads 0 for anything that is not a bitmap drawable, so a waiting comparison keeps polling.
    return shown instanceof BitmapDrawable
        ? ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) : 0;
  }

  @Test
  public void eachMutingChoiceIsKeptAndMutingSlidesBackToTheMessages() throws Exception {
    open("t2", "settings");
    NotificationSettingsUtil settings =
        FbInjector.get(activity).getInstance(NotificationSettingsUtil.class);
    activity.findViewById(R.id.dp).performClick();
    // Seconds since the epoch one hour from now; the check below allows 5 s of slack.
    long inAnHour = System.currentTimeMillis() / 1000 + 3600;
    assertEquals(inAnHour, settings.getThreadNotificationSetting("t2").getMuteUntilSeconds(), 5);
    // Advancing the clock 300 ms lets the screen slide back to the messages after muting.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    assertTrue(activity.showingMessages);

    activity.findViewById(R.id.do_).performClick();
    // do_ mutes until the util's tomorrow date, compared in whole seconds.
    assertEquals(settings.getUntilTomorrowDate().getTime() / 1000,
        settings.getThreadNotificationSetting("t2").getMuteUntilSeconds());
    // dr restores the ENABLED setting, and dq then leaves the thread's notifications disabled.
    activity.findViewById(R.id.dr).performClick();
    assertEquals(NotificationSetting.ENABLED.toPrefValue(),
        settings.getThreadNotificationSetting("t2").toPrefValue());
    activity.findViewById(R.id.dq).performClick();
    assertFalse(settings.getThreadNotificationSetting("t2").isEnabled());

    // Kept: a new screen on the thread marks the option chosen last.
    open("t2", "settings");
    // Index 2 is the right-hand compound drawable, which marks the chosen option: it is set on dq
    // and absent on dr.
    assertNotNull(((TextView) activity.findViewById(R.id.dq)).getCompoundDrawables()[2]);
    assertNull(((TextView) activity.findViewById(R.id.dr)).getCompoundDrawables()[2]);
  }

  @Test
  public void theGlobalSettingsOpenFromTheSettingsTab() throws Exception {
    open("t2", "settings");
    activity.findViewById(R.id.ds).performClick();
    // The neutral button of the dialog opened by ds starts the root preference screen.
    clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
    PreferenceActivity prefs = startedActivity(OrcaRootPreferenceActivity.class);
    ListView list = prefs.getListView();
    // Clicking the first preference row leaves the global notification setting disabled.
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    assertFalse(FbInjector.get(prefs).getInstance(NotificationSettingsUtil.class)
        .getGlobalSetting().isEnabled());
  }

  @Test
  public void membersAreSortedByNameAndTheirCommandsRunFromTheContextMenu() throws Exception {
    // Eve starts a thread with Cat and Ann: its members come in the order Eve, Cat, Ann.
    String threadId = createThread("token-eve", "102", "100");
    open(threadId, "people");
    ListView members = (ListView) activity.findViewById(R.id.members_list);
    List<String> names = new ArrayList<String>();
    // Reads the adapter's order, which is by display name even though the members were added in
    // another order.
    for (int i = 0; i < members.getAdapter().getCount(); i++) {
      names.add(((User) members.getAdapter().getItem(i)).getDisplayName());
    }
    assertEquals(List.of("Ann Archer", "Cat Carter", "Eve Evans"), names);

    // Laying the list out creates its child views; showContextMenuForChild needs child 1, the
    // member with id 102.
    members.layout(0, 0, 480, 800);
    assertTrue(members.showContextMenuForChild(members.getChildAt(1)));
    AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
    // Item 1 of the context menu has the title "bW"; clicking it starts RemoveMemberActivity for
    // that member.
    assertEquals("bW", menu.getListView().getAdapter().getItem(1).toString());
    shadowOf(menu).clickOnItem(1);
    Intent remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(RemoveMemberActivity.class.getName(), remove.getComponent().getClassName());
    assertEquals(threadId, remove.getStringExtra("threadid"));
    // The removal intent carries the thread's id and the member's id.
    assertEquals("102", remove.getStringExtra("userid"));
  }

  @Test
  public void aTapOnAMemberOpensTheMemberScreenForThatPerson() throws Exception {
    open("t2", "people");
    ((ListView) activity.findViewById(R.id.members_list)).performItemClick(null, 1, 1);
    MemberActivity member = startedActivity(MemberActivity.class);
    assertEquals("Ben Baker", ((TextView) member.findViewById(R.id.bg)).getText().toString());
  }

  @Test
  public void aOneToOneThreadKeepsItsSettingsAndItsAddButtonStartsAThreadWithTheOther()
      throws Exception {
    open("t1", "people");
    // Even in a one-to-one thread, tab 1 stays visible and the member action button is shown with
    // its label.
    assertEquals(View.VISIBLE,
        ((ViewGroup) activity.findViewById(android.R.id.tabs)).getChildAt(1).getVisibility());
    assertEquals(View.VISIBLE,
        activity.findViewById(R.id.members_action_container).getVisibility());
    Button add = (Button) activity.findViewById(R.id.members_action_button);
    assertEquals(activity.getString(R.string.members_action_label), add.getText().toString());
    add.performClick();
    CreateThreadActivity creating = startedActivity(CreateThreadActivity.class);
    ContactPickerFragment picker = (ContactPickerFragment) creating.getSupportFragmentManager()
        .findFragmentById(R.id.contact_picker_fragment);
    // The new thread's picker starts with the other member of t1 already picked.
    assertEquals("Ben Baker", picker.getPickedUsers().get(0).getUser().getDisplayName());
  }

  @Test
  public void deletingFromTheMenuAndLeavingFromTheMemberScreenCloseTheThreadScreen()
      throws Exception {
    open("t1", null);
    // Menu item al starts DeleteThreadActivity.
    shadowOf(activity).clickMenuItem(R.id.al);
    Activity deleting = startedActivity(DeleteThreadActivity.class);
    // A see-through screen only pauses the one beneath; any other stops it.
    assertTrue(deleting.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent})
        .getBoolean(0, false));
    // Robolectric does not move the screen beneath through its lifecycle when another activity
    // starts, so the test pauses it as a see-through screen would.
    controller.pause();
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // Confirming the deletion finishes the thread screen.
    await(activity::isFinishing);

    open("t2", "people");
    ((ListView) activity.findViewById(R.id.members_list)).performItemClick(null, 0, 0);
    MemberActivity me = startedActivity(MemberActivity.class);
    // The member screen is not see-through, so the thread screen is both paused and stopped.
    controller.pause().stop();
    ((ListView) me.findViewById(R.id.bd)).performItemClick(null, 1, 1);
    startedActivity(LeaveThreadActivity.class);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    await(activity::isFinishing);
    // Once user 100 has left, the row read as that user no longer mentions t2.
    assertFalse(threadRow("t2").contains("t2"));
  }

  @Test
  public void aMemberIsAddedFromThePeopleTab() throws Exception {
    // Syncs friends first, so the search for "car" has contacts to match.
    StartAppTest.syncFriends();
    String threadId = createThread("token-ann", "101", "103");
    open(threadId, "people");
    activity.findViewById(R.id.members_action_button).performClick();
    AddMembersActivity adding = startedActivity(AddMembersActivity.class);
    AutoCompleteTextView search = (AutoCompleteTextView) adding.findViewById(R.id.search_input);
    search.setText("car");
    // Waits for suggestions, then picks the first by calling the item listener directly.
    await(() -> search.getAdapter().getCount() > 0);
    search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    adding.findViewById(R.id.add_members_button).performClick();
    await(adding::isFinishing);
    // The added member, 102, follows the three who started the thread in participant order.
    assertTrue(threadRow(threadId).contains("\"participant_ids\":[\"100\",\"101\",\"103\",\"102\"]"));
  }

  @Test
  public void anImageMessageOpensFullSize() throws Exception {
    open("t1", null);
    ListView messages = (ListView) activity.findViewById(R.id.message_list);
    // The adapter's last position holds the newest message, whose first image view is clicked.
    int newest = messages.getAdapter().getCount() - 1;
    ViewGroup images = (ViewGroup) messages.getAdapter().getView(newest, null, messages)
        .findViewById(R.id.message_images);
    images.getChildAt(0).performClick();
    PhotoViewActivity photo = startedActivity(PhotoViewActivity.class);
    // Child 0 of child 0 of the content view is the image view that shows the photo.
    ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) photo.findViewById(
        android.R.id.content)).getChildAt(0)).getChildAt(0);
    await(() -> image.getDrawable() instanceof BitmapDrawable);
    // Once loaded, the bitmap shown is 8 px wide.
    assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
  }

  private Button titleBarButton() {
    // Child 0 of child 1 of the view cT is the title bar button.
    return (Button) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.cT)).getChildAt(1))
        .getChildAt(0);
  }

  private static int colour(View view) {
    // getCurrent picks the drawable for the view's present state, so the pixel reflects whether
    // the tab is selected.
    return ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap().getPixel(0, 0);
  }

  @Test
  public void theTitleBarButtonSaysWhereItGoesAndTheSelectedTabHasItsOwnColour() throws Exception {
    open("t2", null);
    // The button reads "Details" while the messages show; after it is clicked and the 300 ms slide
    // has run, it reads "Messages".
    assertEquals("Details", titleBarButton().getText().toString());
    titleBarButton().performClick();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    assertEquals("Messages", titleBarButton().getText().toString());
    View settings = activity.tabHost.getCurrentTabView();
    // Child 2 of the tab widget that holds the current settings tab is the people tab.
    View people = ((ViewGroup) settings.getParent()).getChildAt(2);
    int selected = colour(settings);
    // The two tab colours differ until the people tab is clicked; then it takes on the selected
    // colour.
    assertNotEquals(colour(people), selected);
    people.performClick();
    assertEquals(selected, colour(people));
  }
}
