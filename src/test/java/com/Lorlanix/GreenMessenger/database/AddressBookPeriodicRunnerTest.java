package com.Lorlanix.GreenMessenger.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.Lorlanix.GreenMessenger.creation.StartAppTest.alarm;
import static com.Lorlanix.GreenMessenger.creation.StartAppTest.alarms;
import static com.Lorlanix.GreenMessenger.creation.StartAppTest.syncs;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.async.AsyncTaskRunner;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.google.inject.Key;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The address book sync as the app runs it: the service's handler hook asks for a sync, the
 * runner's alarm fires its receiver, and sync_address_book runs against the server and contacts
 * stand-ins of the start.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookPeriodicRunnerTest {
  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  private static FbInjector injector() {
    return FbInjector.get(RuntimeEnvironment.getApplication());
  }

  private static void signIn(String token) {
    injector().getInstance(OrcaAuthenticationManager.class)
        .setCredentials(new FacebookCredentials("100", token));
  }

  public static long lastSync() {
    return injector().getInstance(DbUsersPropertyUtil.class)
        .getLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, -1);
  }

  /** The service's first threads operation starts the handler hooks, which ask for a sync. */
  static ScheduledAlarm requestSync() throws Exception {
    injector().getInstance(Key.get(OrcaServiceOperation.class, FromApplication.class))
        .start("fetch_threads", new Bundle());
    OrcaServiceTest.await(() -> alarm() != null);
    return alarm();
  }

  /** Fires the alarm and waits for the sync that its receiver starts to end. */
  static void fire(ScheduledAlarm alarm, boolean succeeds) throws Exception {
    int before = syncs();
    alarms().fireAlarm(alarm);
    OrcaServiceTest.await(() -> succeeds ? syncs() > before : alarm() != null);
  }

  /** Syncs the address book as the app does when its service first runs. */
  static void sync() throws Exception {
    fire(requestSync(), true);
  }

  /** Backoff of the runner's next alarm, in ms from now. */
  static long backoff() {
    return alarm().triggerAtTime - System.currentTimeMillis();
  }

  @Test
  public void secondSyncWithinTheHourIsSkippedAndAForcedOneRuns() throws Exception {
    sync();
    long first = lastSync();
    assertTrue(first > 0);
    injector().getInstance(AddressBookPeriodicRunner.Hook.class).onSyncRequested();
    new AddressBookPeriodicRunner.LocalBroadcastReceiver()
        .onReceive(RuntimeEnvironment.getApplication(), null);
    new AsyncTaskRunner(() -> { }).execute().get();
    assertNull(alarm());

    Thread.sleep(2);
    injector().getInstance(Key.get(OrcaServiceOperation.class, FromApplication.class))
        .start("sync_address_book", new Bundle());
    OrcaServiceTest.await(() -> syncs() == 2);
    assertTrue(lastSync() > first);
  }

  @Test
  public void failedSyncBacksOffDoublingAndIsTriedAgain() throws Exception {
    signIn("wrong-token");
    fire(requestSync(), false);
    assertTrue("" + backoff(), backoff() > 25000 && backoff() <= 30000);
    fire(alarm(), false);
    assertTrue("" + backoff(), backoff() > 55000 && backoff() <= 60000);
    assertEquals(-1, lastSync());

    signIn("token-ann");
    fire(alarm(), true);
    assertNull(alarm());
    assertTrue(lastSync() > 0);
  }
}
