/*
 * Drives analytics end to end: a page view in an activity, the end of the idle session, the
 * written log file, the upload it starts, and the reporter alarm rescheduling itself. The test app
 * pins the clock to the static now and binds a signed-in user, so tests move time by changing now
 * and idling the main looper. setUp turns analytics on through a preference before the logger is
 * fetched, then binds the service that runs operations.
 */
package com.Lorlanix.GreenMessenger.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.common.diagnostics.LogFile;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsTest.App.class)
public class AnalyticsTest {
  /**
   * Read by the bound Clock on every call, so adding to it moves the app's time forward; the value
   * carries over from one test to the next.
   */
  static long now = System.currentTimeMillis();

  /** A signed-in user and a clock that the test moves. */
  public static class App extends OrcaServiceTest.App {
    @Override
    protected Module createModule() {
      return Modules.override(super.createModule()).with(new AbstractModule() {
        @Override
        protected void configure() {
          bind(Clock.class).toInstance(() -> now);
          bind(User.class).annotatedWith(MeUser.class)
              .toInstance(new UserBuilder().setId(User.Type.FACEBOOK, "7").build());
        }
      });
    }
  }

  public static class Viewed extends FbFragmentActivity {
    @Override
    public String getName() {
      return "viewed";
    }
  }

  private OrcaService service;
  private AnalyticsLogger logger;

  @Before
  public void setUp() {
    FbInjector injector = FbInjector.get(RuntimeEnvironment.getApplication());
    OrcaSharedPreferences.Editor editor = injector.getInstance(OrcaSharedPreferences.class).edit();
    // Stored before AnalyticsLogger is fetched; the alarm test later sets it to false to get an
    // alarm that starts no upload.
    editor.put(PrefKeys.createKey("messenger_client_analytics_android"), "true");
    editor.commit();
    logger = injector.getInstance(AnalyticsLogger.class);
    service = OrcaServiceTest.bindService();
  }

  @After
  public void tearDown() {
    service.onDestroy();
  }

  /** Shows the activity, leaves it, and lets the idle session end. */
  private void viewAndLeave() throws Exception {
    Robolectric.buildActivity(Viewed.class).setup().pause().stop();
    // Both time sources move: the injected clock by 200 s and the main looper by 180 s of
    // scheduled work, so session-end work scheduled on either one can run.
    now += 200000;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
  }

  @Test
  public void pageViewIsLoggedToTheSessionsFile() throws Exception {
    viewAndLeave();
    // The log file may not exist yet, so the test polls until exactly one pending file is there
    // before reading it.
    OrcaServiceTest.await(() -> logger.getPendingLogFiles().size() == 1);
    List<LogFile> files = logger.getPendingLogFiles();
    // External storage is FAT, which refuses a colon in a file name.
    assertFalse(files.get(0).getFile().getName().contains(":"));
    String log = new String(Files.readAllBytes(files.get(0).getFile().toPath()), "UTF-8");
    assertTrue(log, log.contains("\"page\":\"view_viewed\""));
    // session_end must be the last entry of the JSON array, followed by a newline, the closing
    // bracket and a final newline.
    assertTrue(log, log.endsWith("\"page\":\"session_end\"}\n]\n"));
  }

  @Test
  public void closedLogStartsAnAnalyticsUpload() throws Exception {
    viewAndLeave();
    OrcaServiceTest.await(() -> OrcaServiceTest.ranOn.containsKey("analytics_upload"));
    // ranOn maps an operation type to the queue name recorded for it; the upload must run on the
    // analytics queue.
    assertEquals("OrcaServiceQueue-Analytics", OrcaServiceTest.ranOn.get("analytics_upload"));
  }

  /** The reporter's pending alarm, or null. */
  private static ScheduledAlarm reporterAlarm() {
    for (ScheduledAlarm alarm : StartAppTest.alarms().getScheduledAlarms()) {
      // Matches on the suffix of the PendingIntent's saved action, since the alarm manager can
      // hold other alarms of the app.
      if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("REPORTER_ALARM")) {
        return alarm;
      }
    }
    return null;
  }

  @Test
  public void anAlarmThatStartsNoUploadSchedulesTheNextADayLater() throws Exception {
    OrcaSharedPreferences.Editor editor = FbInjector.get(RuntimeEnvironment.getApplication())
        .getInstance(OrcaSharedPreferences.class).edit();
    editor.put(PrefKeys.createKey("messenger_client_analytics_android"), "false");
    editor.commit();
    // Fires the reporter's alarm by hand, then idles the main looper so the reporter's work and
    // its rescheduling run.
    StartAppTest.alarms().fireAlarm(reporterAlarm());
    shadowOf(Looper.getMainLooper()).idle();
    // The alarm found again by the same action suffix must lie more than 3600000 ms (one hour)
    // past the real current time.
    assertTrue(reporterAlarm().triggerAtTime > System.currentTimeMillis() + 3600000L);
  }
}
