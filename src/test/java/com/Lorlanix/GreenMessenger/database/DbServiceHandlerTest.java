/*
 * Checks how fetch_thread is answered from the in-memory cache, from the SQLite thread store, or
 * from the server. It relies on CacheServiceHandlerTest's application, startApp and run helpers,
 * and counts server fetches with its static webFetches list. Closing ThreadsDbOpenHelper and
 * calling startApp again stands in for a restart, after which the stored rows must still answer.
 * The steps depend on their order: server, then memory, then restart, then stale SQLite data, then
 * server again.
 */
package com.Lorlanix.GreenMessenger.database;

import static com.Lorlanix.GreenMessenger.cache.CacheServiceHandlerTest.fetchParams;
import static com.Lorlanix.GreenMessenger.cache.CacheServiceHandlerTest.run;
import static com.Lorlanix.GreenMessenger.cache.CacheServiceHandlerTest.startApp;
import static com.Lorlanix.GreenMessenger.cache.CacheServiceHandlerTest.webFetches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Lorlanix.GreenMessenger.cache.CacheServiceHandlerTest;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.users.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CacheServiceHandlerTest.App.class)
public class DbServiceHandlerTest {
  private FbInjector injector;

  /**
   * Runs fetch_thread for t1 through the injector field, which startApp must have set first.
   */
  private FetchThreadResult fetch(DataFreshnessParam freshness) throws Exception {
    return (FetchThreadResult) run(injector, "fetch_thread", fetchParams("t1", freshness))
        .getResultData();
  }

  /**
   * The service lives in a static field of CacheServiceHandlerTest, so it is destroyed and cleared
   * to keep the next test from reusing it.
   */
  @After
  public void tearDown() {
    CacheServiceHandlerTest.service.onDestroy();
    CacheServiceHandlerTest.service = null;
  }

  @Test
  public void aStoredThreadIsAnsweredFromMemoryThenFromSqliteAfterARestart() throws Exception {
    // webFetches is static and shared across tests, so it is cleared before counting.
    webFetches.clear();
    injector = startApp();
    assertEquals(DataFreshnessResult.FROM_SERVER,
        fetch(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA).getDataFreshness());
    assertEquals(DataFreshnessResult.FROM_CACHE_UP_TO_DATE,
        fetch(DataFreshnessParam.PREFER_CACHE_IF_UP_TO_DATE).getDataFreshness());
    // Only one server fetch so far: the second request was answered from memory.
    assertEquals(1, webFetches.size());

    injector.getInstance(ThreadsDbOpenHelper.class).close();
    injector = startApp();
    FetchThreadResult stored = fetch(DataFreshnessParam.STALE_DATA_OKAY);
    // Still one fetch: STALE_DATA_OKAY is answered from SQLite without asking the server.
    assertEquals(1, webFetches.size());
    assertEquals(DataFreshnessResult.FROM_CACHE_STALE, stored.getDataFreshness());
    assertEquals(3000, stored.getTimestamp());
    assertEquals("Lunch", stored.getThreadSummary().getName());
    assertEquals("Bob Lee", stored.getThreadSummary().getParticipants().get(1).getName());
    Message newest = stored.getMessages().getMessageList().get(0);
    // Messages come back newest first, so index 0 is m2.
    assertEquals("m2 2000 At noon FACEBOOK:2",
        newest.getId() + " " + newest.getTimestamp() + " " + newest.getText() + " "
            + newest.getSender().getUserKey().getKey());
    assertEquals(2, stored.getMessages().getMessageList().size());
    // Both stored messages were read, so the list is marked complete.
    assertTrue(stored.getMessages().isComplete());
    User ann = stored.getUsers().get(0);
    assertEquals("FACEBOOK:1 Ann Lee", ann.getUserKey().getKey() + " " + ann.getDisplayName());
    // Now in memory, but stale: an up-to-date answer comes from the server.
    DataCache dataCache = injector.getInstance(DataCache.class);
    assertEquals("Lunch", dataCache.getThreadSummary("t1").getName());
    // The thread was loaded from stored data and counts as stale, so PREFER_CACHE_IF_UP_TO_DATE
    // goes to the server, making the second web fetch.
    assertEquals(DataFreshnessResult.FROM_SERVER,
        fetch(DataFreshnessParam.PREFER_CACHE_IF_UP_TO_DATE).getDataFreshness());
    assertEquals(2, webFetches.size());

    FetchThreadResult newestOnly =
        injector.getInstance(DbFetchThreadHandler.class).fetchThread("t1", 1);
    assertEquals("m2", newestOnly.getMessages().getMessageList().get(0).getId());
    assertFalse(newestOnly.getMessages().isComplete());
  }
}
