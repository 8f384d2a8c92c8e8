package com.Lorlanix.GreenMessenger.threadview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.stubs.server.StandInServer;
import com.google.inject.Key;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

/**
 * The thread screen on thread t1 of the server stand-in, signed in as its user 100 (Ann).
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadViewActivityTest {
  private StandInServer server;
  private ActivityController<ThreadViewActivity> controller;
  private ThreadViewActivity activity;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
    // The server field can only be read after startApp, which is what sets StartAppTest.server.
    server = StartAppTest.server;
  }

  @After
  public void tearDown() {
    // As an @After method this runs even when the test fails, so the next test starts its own app.
    StartAppTest.stopApp();
  }

  private void open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadViewActivity.class)
        .putExtra("thread_id", "t1");
    // Robolectric's setup() takes the activity through create, start, resume and visible, so
    // loading has begun when it returns.
    controller = Robolectric.buildActivity(ThreadViewActivity.class, intent).setup();
    activity = controller.get();
    // Loading happens asynchronously, so open() polls until the adapter has rows; newestShown and
    // the index checks would otherwise see an empty list.
    OrcaServiceTest.await(() -> adapter().getCount() > 0);
  }

  private MessageListAdapter adapter() {
    ListView list = (ListView) activity.findViewById(R.id.message_list);
    // The list has a header (the loading-more row), so ListView wraps the app's adapter in a
    // HeaderViewListAdapter; unwrapping gives positions that don't count the header.
    return (MessageListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
  }

  private String newestShown() {
    // The list shows the newest message last, so the newest is the last item; callers use this
    // only after rows are loaded.
    return adapter().getItem(adapter().getCount() - 1).getText();
  }

  /** Calls a method of the stand-in as the user of the token; its answer. */
  private String call(String method, String token, String params) throws Exception {
    // params is appended as is, so it must start with "&" and be encoded by the caller; fql
    // encodes its query, while benSays passes only bodies without spaces or reserved characters.
    URL url = new URL(server.getUri() + "/method/" + method + "?access_token=" + token + params);
    // The "\A" delimiter makes the Scanner return the whole response body as one token.
    return new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
  }

  private String fql(String query) throws Exception {
    // The query goes unescaped inside a one-entry JSON map under "q", so it must not contain a
    // double quote.
    return call("fql.multiquery", "token-ann",
        "&queries=" + URLEncoder.encode("{\"q\":\"" + query + "\"}", "UTF-8"));
  }

  private void benSays(String body) throws Exception {
    call("messaging.send", "token-ben", "&thread_id=t1&body=" + body);
  }

  /** Whether Ann has the count of unread messages in t1 on the server. */
  private boolean unread(int count) {
    try {
      // The JSON text is searched for the literal field and value rather than parsed, e.g.
      // unread(0) looks for "unread_count":0.
      return fql("SELECT unread_count FROM thread WHERE thread_id = 't1'")
          .contains("\"unread_count\":" + count);
    } catch (Exception e) {
      // Wrapping the checked exception lets unread() serve as a plain boolean condition inside
      // await lambdas.
      throw new AssertionError(e);
    }
  }

  @Test
  public void opensOnItsMessagesNewestLastWithItsNameInTheTitle() throws Exception {
    open();
    assertEquals(5, adapter().getCount());
    assertEquals("Hi Ann", adapter().getItem(0).getText());
    assertEquals("Here is the place", newestShown());
    // The title is the first child of the first child of R.id.cT; its content description holds
    // the thread's name, Ben for t1.
    ThreadTitleView title = (ThreadTitleView) ((android.view.ViewGroup) ((android.view.ViewGroup)
        activity.findViewById(R.id.cT)).getChildAt(0)).getChildAt(0);
    assertEquals("Ben", title.getContentDescription().toString());
  }

  /** The shown row of the message with the text. */
  private View row(ListView list, String text) {
    // Only rows that are currently laid out are children, so the text must be on screen; otherwise
    // this throws.
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView body = (TextView) list.getChildAt(i).findViewById(R.id.message_text);
      // Rows without a message_text view, such as the header, give null and are skipped.
      if (body != null && text.equals(body.getText().toString())) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError(text + " not shown");
  }

  @Test
  public void scrollingToTheOldestLoadsTheOlderPageAndKeepsThePlace() throws Exception {
    // The server then holds 105 messages in t1; the first page is the newest 50 (m50 to m99), and
    // the older page adds m0 to m49, making 100 while the five original messages stay unloaded.
    for (int i = 0; i < 100; i++) {
      benSays("m" + i);
    }
    open();
    assertEquals(50, adapter().getCount());
    ListView list = (ListView) activity.findViewById(R.id.message_list);
    // A finger drags the list to its top, the header with the "loading more" row in sight.
    while (list.getFirstVisiblePosition() > 0) {
      // Half a screen per step until position 0, the header, is in view, which is what asks for
      // the older page.
      list.scrollListBy(-list.getHeight() / 2);
    }
    // m50 is the oldest row of the first page; after 50 rows are inserted above it, an unchanged
    // top shows that the list kept the reader's place.
    int top = row(list, "m50").getTop();
    // A full page, bound by the thread-updated broadcast and again by the operation's result.
    OrcaServiceTest.await(() -> adapter().getCount() == 100);
    // Runs the pending main-looper work, so the layout after the data change is done before m50 is
    // measured.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(top, row(list, "m50").getTop());
    assertEquals(View.GONE, activity.findViewById(R.id.message_loading_more).getVisibility());
    assertEquals("m0", adapter().getItem(0).getText());
    assertEquals("m99", newestShown());
  }

  @Test
  public void failedSendIsToldAndItsTextKept() throws Exception {
    open();
    // With the server stopped, the send fails with a connection error.
    server.stop();
    EditText text = (EditText) activity.findViewById(R.id.compose_text);
    text.setText("On my way");
    activity.findViewById(R.id.compose_send).performClick();
    OrcaServiceTest.await(() -> "On my way".equals(text.getText().toString()));
    // Still 5: the failed message is not left in the list, and the error shows as a popup with the
    // connection error text.
    assertEquals(5, adapter().getCount());
    assertTrue(popup().isShowing());
    assertEquals(activity.getString(R.string.error_connection),
        ((TextView) popup().getContentView()).getText().toString());
  }

  @Test
  public void typedMessageIsSentAndShownAndOnTheServer() throws Exception {
    open();
    ((EditText) activity.findViewById(R.id.compose_text)).setText("On my way");
    activity.findViewById(R.id.compose_send).performClick();
    // 6 rows are the five originals plus the sent message.
    OrcaServiceTest.await(() -> adapter().getCount() == 6 && "On my way".equals(newestShown()));
    String newest = "SELECT body FROM message WHERE thread_id = 't1' ORDER BY created_time DESC"
        + " LIMIT 1";
    // The row shows while the message is on its way; the server has it once the send is done.
    for (int i = 0; i < 500 && !fql(newest).contains("On my way"); i++) {
      Thread.sleep(10);
    }
    assertTrue(fql(newest).contains("On my way"));
    assertEquals("On my way", newestShown());
  }

  @Test
  public void refreshItemCKeyBroadcastAndNotificationReloadIt() throws Exception {
    open();
    benSays("one");
    // Each of the four reload paths is tried after Ben sends a new message, so only a reload can
    // make that message the newest row.
    shadowOf(activity).clickMenuItem(R.id.ci);
    OrcaServiceTest.await(() -> "one".equals(newestShown()));
    benSays("two");
    activity.onKeyDown(KeyEvent.KEYCODE_C, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C));
    OrcaServiceTest.await(() -> "two".equals(newestShown()));
    benSays("three");
    // setIntent changes what getIntent returns, so the resume after the pause sees
    // from_notification.
    activity.setIntent(activity.getIntent().putExtra("from_notification", true));
    controller.pause().resume();
    OrcaServiceTest.await(() -> "three".equals(newestShown()));
    // Another part of the app fetches the thread; its broadcast reloads the screen from memory.
    benSays("four");
    Bundle params = new Bundle();
    params.putParcelable("fetchThreadParams", new FetchThreadParamsBuilder().setThreadId("t1")
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA).build());
    // The operation bound under @FromApplication is taken from the injector, so the fetch runs
    // outside the screen and the screen only hears of it.
    FbInjector.get(activity).getInstance(Key.get(OrcaServiceOperation.class, FromApplication.class))
        .start("fetch_thread", params);
    OrcaServiceTest.await(() -> "four".equals(newestShown()));
  }

  @Test
  public void markedReadOnlyWhenResumedAndFocusedHereAndOnTheServer() throws Exception {
    open();
    DataCache cache = FbInjector.get(activity).getInstance(DataCache.class);
    // Resumed but without window focus, the thread is not marked read, so the cache still gives
    // -1.
    controller.pause().windowFocusChanged(false).resume();
    assertEquals(-1, cache.getLastReadTimestamp("t1"));
    controller.windowFocusChanged(true);
    // Once focus returns while resumed, the last-read time becomes the timestamp of the thread's
    // summary, and the server's unread count then reaches 0.
    assertEquals(cache.getThreadSummary("t1").getTimestamp(), cache.getLastReadTimestamp("t1"));
    OrcaServiceTest.await(() -> unread(0));
    benSays("again");
    // A message from Ben after the mark counts as unread on the server again.
    assertTrue(unread(1));
  }

  @Test
  public void archiveMovesItOut() throws Exception {
    open();
    // Menu item o archives the thread; the screen finishes and the server lists t1 in the archived
    // folder.
    shadowOf(activity).clickMenuItem(R.id.o);
    OrcaServiceTest.await(() -> activity.isFinishing());
    assertTrue(fql("SELECT folder FROM thread WHERE thread_id = 't1'").contains("archived"));
  }

  @Test
  public void failedPageShowsItsToastOnceAndFailedSaveTheErrorDialog() throws Exception {
    // 55 plus the five originals make 60 messages, more than the first page of 50, so there is an
    // older page to fail on.
    for (int i = 0; i < 55; i++) {
      benSays("m" + i);
    }
    open();
    server.stop();
    ListView list = (ListView) activity.findViewById(R.id.message_list);
    // Jumping to position 0 brings the header into view and asks for the older page while the
    // server is down.
    list.setSelection(0);
    OrcaServiceTest.await(() -> popup() != null);
    PopupWindow toast = popup();
    assertTrue(toast.isShowing());
    String noConnection = activity.getString(R.string.error_connection);
    assertEquals(noConnection, ((TextView) toast.getContentView()).getText().toString());
    toast.dismiss();
    // A new layout and the passing of both looper time and real time would give any second toast a
    // chance to appear; popup() still returning the dismissed toast shows that the failure was
    // told once.
    list.requestLayout();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(toast, popup());
    assertFalse(toast.isShowing());

    // Saving a new thread name while the server is down shows the connection error in an alert
    // dialog, not a popup.
    activity.saveThreadDetails(new ModifyThreadParamsBuilder().setThreadId("t1").setThreadName("Lunch")
        .build());
    OrcaServiceTest.await(() -> noConnection.equals(
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
  }

  private PopupWindow popup() {
    // The screen's toasts appear as popup windows, so the latest one Robolectric saw for the
    // application is the one to check.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }
}
