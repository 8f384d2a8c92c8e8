/*
 * Runs operations that OrcaService sends to queues of their own, one type per test. Each type goes
 * through StartAppTest.run against the test server. Each result is then checked, or what the
 * operation left behind: the server's stored push token, the local thread database, or the
 * broadcasts sent. setUp starts the app before reading StartAppTest.server and the injector, and
 * tearDown stops it after each test.
 */
package com.Lorlanix.GreenMessenger.server;

import static com.Lorlanix.GreenMessenger.creation.StartAppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.stubs.server.StandInServer;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The operation types that OrcaService routes to a queue of their own, each started through the
 * service, with the server stand-in signed in as its user 100.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnQueuesTest {
  private StandInServer server;
  private FbInjector injector;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
    server = StartAppTest.server;
    // The app's injector, used to read the thread database directly.
    injector = FbInjector.get(RuntimeEnvironment.getApplication());
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  @Test
  public void deviceLocationWithinTheTimeoutOrNone() throws Exception {
    Bundle extras = new Bundle();
    extras.putParcelable("getDeviceLocationParams",
        GetDeviceLocationParams.newBuilder().setTimeoutMs(200).build());
    // With no fix yet, the operation ends with a plain OperationResult rather than Coordinates.
    assertTrue(run("get_device_location", extras) instanceof OperationResult);

    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(37.4847);
    fix.setLongitude(-122.1477);
    fix.setAccuracy(20);
    fix.setTime(System.currentTimeMillis());
    // Robolectric's location manager shadow reports this GPS fix, so the second call finds a
    // location within its timeout.
    shadowOf((LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    Coordinates coordinates = (Coordinates) run("get_device_location", extras);
    // Latitude, longitude and accuracy come back as given, compared within small tolerances.
    assertEquals(37.4847, coordinates.getLatitude(), 1e-9);
    assertEquals(-122.1477, coordinates.getLongitude(), 1e-9);
    assertEquals(20f, coordinates.getAccuracy(), 1e-6);
  }

  @Test
  public void imageSearchAnswersFromTheServersImages() throws Exception {
    Bundle extras = new Bundle();
    // The search address points at the server's own image path, whose answer for "Lake" is exactly
    // one image URI.
    extras.putString("uri", server.getUri() + "/images/search");
    extras.putString("query", "Lake");
    List<Uri> images = ((Bundle) run("image_search", extras)).getParcelableArrayList("images");
    assertEquals(ImmutableList.of(Uri.parse(server.getUri() + "/images/1")), images);
  }

  @Test
  public void pushRegistrationReachesTheServer() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("token", "device-token-1");
    run("register_push", extras);
    // The server keeps the token under "100", the signed-in user's id.
    assertEquals("device-token-1", server.getPushToken("100"));
  }

  @Test
  public void pushedMessageIsSeenInItsThread() throws Exception {
    // The same params are used before the push and again afterwards to read the thread back, with
    // stale data allowed and at most 5 messages.
    FetchThreadParams fetch = FetchThreadParams.newBuilder().setThreadId("t3")
        .setDataFreshness(DataFreshnessParam.STALE_DATA_OKAY).setMessageLimit(5).build();
    Bundle fetchExtras = new Bundle();
    fetchExtras.putParcelable("fetchThreadParams", fetch);
    run("fetch_thread", fetchExtras);

    Bundle extras = new Bundle();
    extras.putString("threadId", "t3");
    // The pushed message is stamped now and comes from user 103.
    extras.putParcelable("message", new Message("m-push", System.currentTimeMillis(),
        new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "103"), "Dan Dale"), "Running late",
        ImmutableList.of(), null));
    run("pushed_message", extras);

    FetchThreadResult cached = (FetchThreadResult) run("fetch_thread", fetchExtras);
    // Index 0 holds the newest message, and the pushed message is the newest, so it comes first.
    assertEquals("Running late", cached.getMessages().getMessageList().get(0).getText());
    // Reading the database directly shows that the push was written there, not only to the fetched
    // result.
    assertEquals("Running late", injector.getInstance(DbFetchThreadHandler.class)
        .fetchThread("t3", 5).getMessages().getMessageList().get(0).getText());
    List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    // The last broadcast sent tells the UI that thread t3 changed.
    Intent last = told.get(told.size() - 1);
    assertEquals(OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI, last.getAction());
    assertEquals("t3", last.getStringExtra("threadid"));
  }
}
