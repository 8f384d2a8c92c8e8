/*
 * Keeps the address book synced by setting an alarm whose broadcast runs a sync when one is due,
 * and re-arming it after each sync ends. scheduleAlarm sets one RTC alarm at now plus backoffMs,
 * and alarmScheduled stops a second one from being armed while one is pending.
 * LocalBroadcastReceiver clears that flag when the alarm fires and hands syncIfNeeded to an
 * AsyncTaskRunner. The listener added in the constructor sends each finished sync to
 * onSyncSucceeded or onSyncFailed, and both then call scheduleAlarm. backoffMs and lastSyncTime
 * are shared state guarded by the runner's monitor, which Hook also takes when it clears the
 * cached time.
 */
package com.Lorlanix.GreenMessenger.database;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.async.AsyncTaskRunner;
import com.Lorlanix.GreenMessenger.common.util.TimeConstants;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.AbstractOrcaServiceHandlerHook;
import com.Lorlanix.GreenMessenger.server.OperationResult;

import javax.annotation.concurrent.GuardedBy;

/**
 * Manages scheduling of alarms to sync the address book.
 */
public class AddressBookPeriodicRunner {
  private final Context context;
  private final AlarmManager alarmManager;
  private final DbUsersPropertyUtil dbUsersProperties;
  private final OrcaAuthenticationManager authManager;
  private final OrcaServiceOperation serviceOperation;
  /**
   * When true, scheduleAlarm never arms an alarm.
   */
  private final boolean alarmsDisabled;

  private static long initialBackoffMs = 30*1000; //30s
  private static long maxBackoffMs = 60*60*1000; //1 hour
  /**
   * With forceSync set, shouldSync is true whenever logged in, even if syncDisabled is set.
   */
  private static boolean forceSync = false;
  private static boolean syncDisabled = false;

  /**
   * Delay added to the current time for the next alarm; it is 0 at start and after a success, so
   * the alarm is set for now.
   */
  @GuardedBy("this")
  private long backoffMs;

  /**
   * Volatile because LocalBroadcastReceiver writes it without holding the runner's lock.
   */
  volatile boolean alarmScheduled = false;

  /**
   * -1 means not yet known; shouldSync then loads the stored value.
   */
  @GuardedBy("this")
  long lastSyncTime = -1;


  private final Hook hook;

  public AddressBookPeriodicRunner(
      Context context,
      AlarmManager alarmManager,
      DbUsersPropertyUtil dbUsersProperties,
      OrcaAuthenticationManager authManager,
      OrcaServiceOperation fetchAddressBookOperation,
      boolean alarmsDisabled) {
    this.context = context;
    this.dbUsersProperties =  dbUsersProperties;
    this.authManager = authManager;
    this.alarmManager = alarmManager;
    this.serviceOperation = fetchAddressBookOperation;
    this.alarmsDisabled = alarmsDisabled;
    this.hook = new Hook(this);

    fetchAddressBookOperation.addCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onFailure(ServiceException e) {
        onSyncFailed();
      }

      @Override
      public void onSuccess(OperationResult result) {
        onSyncSucceeded();
      }
    });
    fetchAddressBookOperation.setEnabled(true);
  }

  final synchronized void scheduleAlarm() {
    // A call while an alarm is pending does nothing, so at most one alarm is armed through this
    // flag.
    if (!alarmScheduled) {
      if (!alarmsDisabled && shouldSync()) {
        Intent intent = new Intent("com.example.app.PROCESS_ADDRESSBOOK_ALARM");
        intent.addCategory("com.example.app");
        // Android returns the matching PendingIntent for the same intent and request code, and
        // AlarmManager.set replaces any alarm that uses it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -1, intent, 0);
        long timeMs = System.currentTimeMillis() + backoffMs;
        // RTC uses wall-clock time and does not wake the device.
        alarmManager.set(AlarmManager.RTC, timeMs, pendingIntent);
        alarmScheduled = true;
      }
    }
  }


  // A sync is due when logged in and either forced, or not disabled and the last sync
  // is unknown or at least an hour old.
  private boolean shouldSync() {
    boolean ret = false;
    if (authManager.isLoggedIn()) {
      if (forceSync) {
        ret = true;
      }
      else{
        if (syncDisabled) {
          ret = false;
        }
        else {
          if (lastSyncTime == -1) {
            lastSyncTime = dbUsersProperties.getLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, -1);
          }
          // Example: a sync stored at 10:00 and a check at 10:59 give 59 minutes, which is under
          // an hour, so there is no sync.
          if (lastSyncTime == -1
              || System.currentTimeMillis() - lastSyncTime >= TimeConstants.millisPerHour) {
            ret = true;
          }
        }

      }
    }
    return ret;
  }



  final synchronized void onSyncSucceeded() {
    lastSyncTime = System.currentTimeMillis();
    // Persisted so a new runner, starting at -1, reads this time back.
    dbUsersProperties.putLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, lastSyncTime);
    // Right after a success shouldSync is false unless forced, so the following scheduleAlarm arms
    // nothing.
    backoffMs = 0;
    scheduleAlarm();
  }

  final synchronized void onSyncFailed() {
    if (backoffMs == 0) {
      backoffMs = initialBackoffMs;
    }
    else
    {
      // The delays run 30 s, 60 s, 120 s and so on up to 1920 s; the next value, 3840 s, is capped
      // to 3600 s, and later failures stay there.
      backoffMs *= 2;
    }
    backoffMs = Math.min(backoffMs,maxBackoffMs);
    scheduleAlarm();
  }

  public Hook getHook() {
    return hook;
  }

  public void execute() {
    new AsyncTaskRunner(new Runnable () {
      @Override
      public void run() {
        scheduleAlarm();
      }
    }).execute();
  }

  synchronized void syncIfNeeded() {
    if (shouldSync()) {
      runSyncOperation();
    }
  }

  void runSyncOperation() {
    // Starts only while the operation is in INIT; in any other state the call returns without
    // starting.
    if (serviceOperation.getState() == OrcaServiceOperation.State.INIT &&
        shouldSync()) {
      Bundle args = new Bundle();
      serviceOperation.start("sync_address_book", args);
    }
  }

  public static class Hook extends AbstractOrcaServiceHandlerHook {
    final AddressBookPeriodicRunner runner;

    public Hook(AddressBookPeriodicRunner runner) {
      this.runner = runner;
    }

    @Override
    public void onSyncRequested() {
      new AsyncTaskRunner(new Runnable() {
          @Override
          public void run() {
            runner.scheduleAlarm();
          }
        }).execute();
    }

    @Override
    public void onCacheInvalidated() {
      // Locks the runner itself to match the GuardedBy("this") rule on lastSyncTime.
      synchronized (runner) {
        runner.lastSyncTime = -1;
      }
    }
  }


    public static class LocalBroadcastReceiver extends BroadcastReceiver {
      AddressBookPeriodicRunner runner;
        @Override
        public void onReceive(Context context, Intent intent) {
          FbInjector injector = FbInjector.get(context);
          runner = injector.getInstance(AddressBookPeriodicRunner.class);
          // Cleared before syncing so the completion handlers can arm the next alarm.
          runner.alarmScheduled = false;
          new AsyncTaskRunner(new Runnable () {
            @Override
            public void run() {

              runner.syncIfNeeded();

            }
          }).execute();

      }
    }
}
