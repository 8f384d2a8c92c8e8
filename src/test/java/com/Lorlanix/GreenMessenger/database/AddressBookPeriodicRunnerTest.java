package com.Lorlanix.GreenMessenger.database;

import static com.Lorlanix.GreenMessenger.creation.StartAppTest.alarm;
import static com.Lorlanix.GreenMessenger.creation.StartAppTest.alarms;
import static com.Lorlanix.GreenMessenger.creation.StartAppTest.syncs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The address book sync as the app runs it: the app's start schedules the runner's alarm, which
 * fires its receiver, and sync_address_book runs against the server and contacts stand-ins of the
 * start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.SignedInApplication.class)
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

  public static long lastSync() {
    return injector().getInstance(DbUsersPropertyUtil.class)
        .getLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, -1);
  }

  /** Whether the runner has recorded the last sync, as it does once told that it succeeded. */
  public static boolean recorded() {
    return injector().getInstance(AddressBookPeriodicRunner.class).lastSyncTime == lastSync();
  }

  /** Fires the alarm and waits for the sync that its receiver starts to end. */
  static void fire(ScheduledAlarm alarm, boolean succeeds) throws Exception {
    int before = syncs();
    alarms().fireAlarm(alarm);
    OrcaServiceTest.await(() -> succeeds ? syncs() > before : alarm() != null);
  }

  /** Backoff of the runner's next alarm, in ms from now. */
  static long backoff() {
    return alarm().triggerAtTime - System.currentTimeMillis();
  }

  @Test
  public void secondSyncWithinTheHourIsSkippedAndAForcedOneRuns() throws Exception {
    StartAppTest.syncFriends();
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
    StartAppTest.signIn("wrong-token");
    OrcaServiceTest.await(() -> alarm() != null);
    fire(alarm(), false);
    assertTrue("" + backoff(), backoff() > 25000 && backoff() <= 30000);
    fire(alarm(), false);
    assertTrue("" + backoff(), backoff() > 55000 && backoff() <= 60000);
    assertEquals(-1, lastSync());

    StartAppTest.signIn("token-ann");
    fire(alarm(), true);
    assertNull(alarm());
    assertTrue(lastSync() > 0);
  }
}
