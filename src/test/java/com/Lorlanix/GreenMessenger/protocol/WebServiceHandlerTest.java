package com.Lorlanix.GreenMessenger.protocol;

import static com.Lorlanix.GreenMessenger.creation.StartAppTest.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.attachments.MediaResource;
import com.Lorlanix.GreenMessenger.common.diagnostics.LogFileUtils;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.ErrorCode;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadsParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadsResult;
import com.Lorlanix.GreenMessenger.server.GetFriendsParams;
import com.Lorlanix.GreenMessenger.server.GetFriendsResult;
import com.Lorlanix.GreenMessenger.server.GetMeUserResult;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.Lorlanix.GreenMessenger.stubs.server.StandInServer;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.io.ByteStreams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each job of the web link, run through OrcaService against the server stand-in, signed in as
 * its user 100 (Ann).
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceHandlerTest {
  /**
   * Taken from StartAppTest, so tests can read its URI and recorded analytics events or stop it.
   */
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
    server = StartAppTest.server;
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  /**
   * Picks the Bundle setter by runtime type. A String is stored as a string and an ArrayList is
   * copied as a list of Parcelables. Anything else is cast to Parcelable, which throws
   * ClassCastException for other types. Tests add further keys to the returned Bundle.
   */
  private static Bundle extras(String key, Object value) {
    Bundle extras = new Bundle();
    if (value instanceof String) {
      extras.putString(key, (String) value);
    } else if (value instanceof ArrayList) {
      extras.putParcelableArrayList(key, Lists.<Parcelable>newArrayList((List<Parcelable>) value));
    } else {
      extras.putParcelable(key, (Parcelable) value);
    }
    return extras;
  }

  /**
   * Sends the params under the fetchThreadParams key with CHECK_SERVER_FOR_NEW_DATA. Later asserts
   * rely on this fetch to see the effect of earlier jobs.
   */
  private FetchThreadResult fetchThread(String threadId, int limit) throws Exception {
    FetchThreadParams params = FetchThreadParams.newBuilder().setThreadId(threadId)
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA)
        .setMessageLimit(limit).build();
    return (FetchThreadResult) run("fetch_thread", extras("fetchThreadParams", params));
  }

  private static List<String> texts(List<Message> messages) {
    List<String> texts = new ArrayList<String>();
    for (Message message : messages) {
      texts.add(message.getText());
    }
    return texts;
  }

  /**
   * Keeps participant order, which the member-list asserts compare exactly, with the signed-in
   * user 100 first.
   */
  private static List<String> memberIds(ThreadSummary thread) {
    List<String> ids = new ArrayList<String>();
    for (ThreadParticipant participant : thread.getParticipants()) {
      ids.add(participant.getUserId());
    }
    return ids;
  }

  /**
   * Wraps a Facebook-typed user that has only an id, addressed by its primary identifier, for the
   * users lists of create_thread and add_members.
   */
  private static UserWithIdentifier user(String id) {
    User user = new UserBuilder().setId(User.Type.FACEBOOK, id).build();
    return new UserWithIdentifier(user, user.getPrimaryIdentifier());
  }

  @Test
  public void fetchThreadThenOlderMessages() throws Exception {
    // A limit of 2 returns the two newest messages, newest first, so the collection is not
    // complete and index 1 is the oldest fetched.
    FetchThreadResult thread = fetchThread("t1", 2);
    assertEquals(ImmutableList.of("Here is the place", "Sure"),
        texts(thread.getMessages().getMessageList()));
    assertFalse(thread.getMessages().isComplete());
    assertEquals(ImmutableList.of("100", "101"), memberIds(thread.getThreadSummary()));
    assertTrue(thread.getThreadSummary().isOneToOne());
    assertEquals("image/png",
        thread.getMessages().getMessageList().get(0).getAttachments().get(0).getMimeType());

    // The older message's timestamp anchors the next page. Asking for 5 returns the 3 messages
    // before it, and the collection then reports complete.
    long oldest = thread.getMessages().getMessageList().get(1).getTimestamp();
    FetchMoreMessagesResult older = (FetchMoreMessagesResult) run("fetch_more_messages",
        extras("fetchMoreMessagesParams", new FetchMoreMessagesParams("t1", 0, oldest, 5)));
    List<Message> page = older.getMessages().getMessageList();
    assertEquals(ImmutableList.of("Fine. Lunch at noon?", "Hi Ben, how are you?", "Hi Ann"),
        texts(page));
    assertEquals(-122.1477, page.get(0).getCoordinates().getLongitude(), 1e-9);
    assertTrue(older.getMessages().isComplete());
  }

  @Test
  public void sentMessageIsFetchedBack() throws Exception {
    Bundle extras = extras("threadId", "t3");
    // The sender is the signed-in user 100, and the fetch below finds the message at index 0 of
    // the newest-first list.
    extras.putParcelable("message", new Message("draft", 0,
        new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "100"), "Ann Archer"), "On my way",
        ImmutableList.of(), null));
    run("send_message", extras);
    Message newest = fetchThread("t3", 5).getMessages().getMessageList().get(0);
    assertEquals("On my way", newest.getText());
    assertEquals("100", newest.getSender().getUserId());
  }

  @Test
  public void createThreadWithTwoPeople() throws Exception {
    UserPhoneNumber phone = new UserPhoneNumber("555 0103", "+15550103", 2);
    User dan = new UserBuilder().setId(User.Type.ADDRESS_BOOK, "contact-1")
        .setPhoneNumbers(ImmutableList.of(phone)).build();
    Bundle extras =
        extras("users", Lists.newArrayList(user("101"), new UserWithIdentifier(dan, phone)));
    // The message carries no sender. With Ann, 101 and 103, the created thread has three members
    // and is a group thread.
    extras.putParcelable("message", new Message("draft", 0, null, "Plans?", ImmutableList.of(),
        null));
    FetchThreadResult created = (FetchThreadResult) run("create_thread", extras);
    assertEquals(ImmutableList.of("100", "101", "103"), memberIds(created.getThreadSummary()));
    assertTrue(created.getThreadSummary().isGroupThread());
    assertEquals("Plans?", created.getMessages().getMessageList().get(0).getText());
  }

  @Test
  public void renameThreadAndSetItsImage() throws Exception {
    File image = File.createTempFile("icon", ".png");
    // The image bytes only have to come back from the server unchanged.
    Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    Bundle extras = extras("modifyThreadParams", new ModifyThreadParamsBuilder()
        .setThreadId("t2").setThreadName("Hike")
        .setImage(new MediaResource(Uri.fromFile(image))).build());
    FetchThreadResult renamed = (FetchThreadResult) run("modify_thread", extras);
    assertEquals("Hike", renamed.getThreadSummary().getName());
    assertEquals("Hike", fetchThread("t2", 1).getThreadSummary().getName());
    byte[] stored = ByteStreams.toByteArray(new URL(server.getUri()
        + "/method/messaging.getthreadimage?thread_id=t2&access_token=token-ann").openStream());
    assertArrayEquals(Files.readAllBytes(image.toPath()), stored);
  }

  @Test
  public void addAndRemoveMember() throws Exception {
    Bundle add = extras("users", Lists.newArrayList(user("103")));
    // These jobs read the thread under threadid, while send_message above uses threadId.
    add.putString("threadid", "t2");
    FetchThreadResult added = (FetchThreadResult) run("add_members", add);
    // The added user is appended after the existing members 100, 101 and 102.
    assertEquals(ImmutableList.of("100", "101", "102", "103"),
        memberIds(added.getThreadSummary()));

    Bundle remove = extras("threadid", "t2");
    remove.putString("userid", "101");
    // The check after the removal uses a fresh fetch, not the job's result.
    run("remove_member", remove);
    assertEquals(ImmutableList.of("100", "102", "103"),
        memberIds(fetchThread("t2", 1).getThreadSummary()));
  }

  @Test
  public void leaveAndDeleteThreads() throws Exception {
    // After leaving t2 and deleting t1, Ann's list holds only t3. The sign-in below checks t2 from
    // another account.
    run("leave_thread", extras("threadid", "t2"));
    run("delete_thread", extras("threadid", "t1"));
    FetchThreadsResult threads = (FetchThreadsResult) run("fetch_threads",
        extras("fetchThreadsParams", FetchThreadsParams.newBuilder().build()));
    assertEquals(1, threads.getThreads().getThreadList().size());
    assertEquals("t3", threads.getThreads().getThreadList().get(0).getThreadId());
    assertTrue(threads.getThreads().isComplete());

    // With the other token, t2 still exists with 101 and 102, so leaving removed only user 100.
    StartAppTest.signIn("token-ben");
    assertEquals(ImmutableList.of("101", "102"),
        memberIds(fetchThread("t2", 1).getThreadSummary()));
  }

  @Test
  public void friendsPageByPageAndTheSignedInUser() throws Exception {
    // A page size of 2 with no cursor starts at the beginning. The returned cursor is passed back
    // to get the one remaining friend.
    GetFriendsResult first = (GetFriendsResult) run("get_friends",
        extras("getFriendsParams", GetFriendsParams.forPage(2, null)));
    assertEquals(ImmutableList.of("101", "102"), first.getFriendIds());
    assertTrue(first.getHasMore());
    GetFriendsResult second = (GetFriendsResult) run("get_friends",
        extras("getFriendsParams", GetFriendsParams.forPage(2, first.getCursor())));
    assertEquals(ImmutableList.of("103"), second.getFriendIds());
    assertFalse(second.getHasMore());
    assertEquals("+15550103", second.getFriends().get(0).getPhoneNumbers().get(0).getRawNumber());

    User me = ((GetMeUserResult) run("get_me_user", new Bundle())).getUser();
    assertEquals("Ann Archer", me.getDisplayName());
    assertEquals("ann@example.com", me.getEmail());
  }

  @Test
  public void analyticsLogsAreUploadedAndDeleted() throws Exception {
    // The log file goes in the app's external diagnostics directory for user 100, stamped a minute
    // in the past.
    File dir = new File(Environment.getExternalStorageDirectory(),
        "/Android/data/com.Lorlanix.GreenMessenger/files/diagnostics/");
    dir.mkdirs();
    File log = LogFileUtils.createLogFile(dir, "analytics.log", "100",
        new Date(System.currentTimeMillis() - 60000));
    Files.write(log.toPath(),
        "[\n{\"page\":\"view_thread\"},\n{\"page\":\"session_end\"}".getBytes());
    // The two JSON objects become two server events in file order, and the uploaded file is
    // removed.
    run("analytics_upload", new Bundle());
    assertEquals(2, server.getAnalyticsEvents().size());
    assertEquals("view_thread", server.getAnalyticsEvents().get(0).get("page").asText());
    assertFalse(log.exists());
  }

  @Test
  public void refusedOrUnreachableRequestFailsWithItsErrorCode() throws Exception {
    Bundle fetch = extras("fetchThreadParams", FetchThreadParams.newBuilder().setThreadId("t9")
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA).build());
    assertEquals(ErrorCode.API_ERROR,
        ((ServiceException) run("fetch_thread", fetch)).getErrorCode());
    // The steps run in order. An unknown token gives the authentication code, and only after the
    // server is stopped does the same job fail to connect.
    StartAppTest.signIn("no-such-token");
    assertEquals(ErrorCode.HTTP_400_AUTHENTICATION,
        ((ServiceException) run("get_me_user", new Bundle())).getErrorCode());
    server.stop();
    assertEquals(ErrorCode.CONNECTION_FAILURE,
        ((ServiceException) run("get_me_user", new Bundle())).getErrorCode());
  }
}
