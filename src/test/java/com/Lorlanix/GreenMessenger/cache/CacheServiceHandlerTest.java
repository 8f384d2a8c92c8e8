/*
 * Tests that reading, archiving and deleting a thread reach the data cache, the local database and
 * the screens' broadcasts. The test app replaces the WebServiceHandler binding: fetch_thread
 * answers with the fixed two-message thread from serverThread and is recorded in webFetches, while
 * every other operation type succeeds with a null result. startApp rebuilds the injector and
 * service, run pushes an operation through the app-scoped OrcaServiceOperation and waits for it,
 * and fetchParams builds the Bundle that the handler reads back.
 */
package com.Lorlanix.GreenMessenger.cache;

import static com.Lorlanix.GreenMessenger.server.OrcaServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.activity.SafeBroadcastReceiver;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.protocol.WebServiceHandler;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.Name;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.google.common.collect.ImmutableList;
import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = CacheServiceHandlerTest.App.class)
public class CacheServiceHandlerTest {
  /** The fetches that reached the web link: thread id, and "read" when it marks the thread read. */
  public static final List<String> webFetches = new CopyOnWriteArrayList<String>();

  /**
   * The app with a web link that answers a thread's fetch with two messages of Ann and Bob, and
   * takes every change.
   */
  public static class App extends OrcaApplication {
    @Override
    protected Module createModule() {
      return Modules.override(super.createModule()).with(new AbstractModule() {
        @Override
        protected void configure() {
          bind(WebServiceHandler.class).toInstance(new WebServiceHandler(null) {
            @Override
            public OperationResult filter(OperationParams params, OrcaServiceHandler chain) {
              // Any other type succeeds with a null result and is not recorded.
              if (!params.getType().equals("fetch_thread")) {
                return OperationResult.forSuccess(null);
              }
              FetchThreadParams fetch = params.getExtras().getParcelable("fetchThreadParams");
              // Marking read arrives here as a fetch with the read flag, so markRead on t1 shows
              // up as "t1 read".
              webFetches.add(fetch.getThreadId() + (fetch.isMarkRead() ? " read" : ""));
              return OperationResult.forSuccess(serverThread(fetch.getThreadId()));
            }
          });
        }
      });
    }
  }

  static User user(String id, String first) {
    return new UserBuilder().setId(User.Type.FACEBOOK, id)
        .setName(new Name(first, "Lee", first + " Lee")).build();
  }

  /**
   * Builds the same thread for any id: Ann's m1 at 1000 and Bob's m2 at 2000, newest first, with
   * the summary timestamp 2000 that markRead later stores as the last read timestamp.
   */
  public static FetchThreadResult serverThread(String threadId) {
    User ann = user("1", "Ann");
    User bob = user("2", "Bob");
    ThreadParticipant annInThread = new ThreadParticipant(ann.getUserKey(), "Ann Lee");
    ThreadParticipant bobInThread = new ThreadParticipant(bob.getUserKey(), "Bob Lee");
    ThreadSummary summary = new ThreadSummary(threadId, "Lunch", 2000,
        ImmutableList.of(annInThread, bobInThread), false, true);
    MessagesCollection messages = new MessagesCollection(ImmutableList.of(
        new Message("m2", 2000, bobInThread, "At noon", ImmutableList.of(), null),
        new Message("m1", 1000, annInThread, "Lunch?", ImmutableList.of(), null)), true);
    return new FetchThreadResult(DataFreshnessResult.FROM_SERVER, summary, messages,
        ImmutableList.of(ann, bob), null, 3000);
  }

  /**
   * Held across calls so startApp can destroy the previous service before binding a new one;
   * tearDown destroys and clears it.
   */
  public static OrcaService service;

  /** The app's start, or its restart: a new injector and a new service bound to it. */
  public static FbInjector startApp() {
    // Destroys the service of the previous start, if any, before onCreate builds the next
    // injector.
    if (service != null) {
      service.onDestroy();
    }
    RuntimeEnvironment.getApplication().onCreate();
    service = OrcaServiceTest.bindService();
    return FbInjector.get(RuntimeEnvironment.getApplication());
  }

  /** Runs an operation through OrcaService as the app's own operations do; null on failure. */
  public static OperationResult run(FbInjector injector, String type, Bundle params)
      throws Exception {
    // One-element arrays are mutable holders that the anonymous listener writes and the await
    // lambda reads.
    final OperationResult[] result = new OperationResult[1];
    final boolean[] done = new boolean[1];
    OrcaServiceOperation operation =
        injector.getInstance(Key.get(OrcaServiceOperation.class, FromApplication.class));
    operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult success) {
        result[0] = success;
        done[0] = true;
      }

      @Override
      public void onFailure(ServiceException exception) {
        // A failure sets only done, so result stays null and the caller gets null.
        done[0] = true;
      }
    });
    operation.start(type, params);
    // Polls until either callback has run; the listener is set before start so a quick completion
    // is not missed.
    await(() -> done[0]);
    return result[0];
  }

  public static Bundle fetchParams(String threadId, DataFreshnessParam freshness) {
    Bundle params = new Bundle();
    // fetchThreadParams is the key the test web handler reads back from the operation's extras.
    params.putParcelable("fetchThreadParams", new FetchThreadParamsBuilder()
        .setThreadId(threadId).setDataFreshness(freshness).build());
    return params;
  }

  /**
   * Filled by the receiver the test registers, e.g. "REMOVED_THREAD_FOR_UI t2".
   */
  private final List<String> broadcasts = new CopyOnWriteArrayList<String>();
  private FbInjector injector;

  @Before
  public void setUp() {
    webFetches.clear();
    // webFetches is static, so it is cleared before each test gets a fresh injector and service.
    injector = startApp();
  }

  @After
  public void tearDown() {
    service.onDestroy();
    // Cleared so the next startApp does not destroy this already-destroyed service again.
    service = null;
  }

  @Test
  public void readingArchivingAndRemovingAThreadReachTheCacheAndTheScreens() throws Exception {
    // Fetching from the server puts t1 and t2 in the cache for the steps below.
    run(injector, "fetch_thread", fetchParams("t1", DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA));
    run(injector, "fetch_thread", fetchParams("t2", DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA));
    IntentFilter filter = new IntentFilter(OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI);
    filter.addAction(OrcaActivityBroadcaster.ACTION_REMOVED_THREAD_FOR_UI);
    // As the thread screen listens.
    new SafeBroadcastReceiver(RuntimeEnvironment.getApplication(), filter) {
      @Override
      public void handleReceive(Context context, Intent intent) {
        // The greedy pattern drops everything up to the last ACTION_, so the removal action with
        // threadid t2 becomes "REMOVED_THREAD_FOR_UI t2".
        broadcasts.add(intent.getAction().replaceAll(".*ACTION_", "")
            + " " + intent.getStringExtra("threadid"));
      }
    }.register();
    DataCache dataCache = injector.getInstance(DataCache.class);
    ThreadSummary thread = dataCache.getThreadSummary("t1");

    injector.getInstance(ReadThreadManager.class).markRead(thread);
    // 2000 is the serverThread summary timestamp, already in the cache when markRead returns.
    assertEquals(2000, dataCache.getLastReadTimestamp("t1"));
    // The broadcast and the server call come later, so both are polled for.
    await(() -> broadcasts.contains("THREAD_UPDATED_FOR_UI t1") && webFetches.contains("t1 read"));

    injector.getInstance(ArchiveThreadManager.class).archive(thread);
    await(() -> broadcasts.contains("REMOVED_THREAD_FOR_UI t1"));
    // Archiving drops the thread from the cache and from the database alike.
    assertNull(dataCache.getThreadSummary("t1"));
    assertNull(injector.getInstance(DbFetchThreadHandler.class).fetchThread("t1", 50));

    Bundle params = new Bundle();
    params.putString("threadid", "t2");
    // Deletion takes a plain threadid string; run returns null on failure, so reaching isSuccess
    // needs the operation to succeed.
    assertTrue(run(injector, "delete_thread", params).isSuccess());
    await(() -> broadcasts.contains("REMOVED_THREAD_FOR_UI t2"));
    assertNull(dataCache.getThreadSummary("t2"));
  }
}
