package com.Lorlanix.GreenMessenger.analytics;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.Lorlanix.GreenMessenger.activity.FbActivityish;
import com.Lorlanix.GreenMessenger.common.diagnostics.LogFile;
import com.Lorlanix.GreenMessenger.common.diagnostics.LogFileUtils;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.common.util.TimeConstants;
import com.Lorlanix.GreenMessenger.common.util.TriState;
import com.Lorlanix.GreenMessenger.debug.BLog;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.inject.Provider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.JsonNode;

/**
 * Writes events to a JSON file for later upload. It also closes the current file whenever the
 * viewer ID changes (e.g., after logins and logouts), so that the next event opens a new one.
 *
 * It maintains a simple model of user sessions. A session is kept alive while activities are
 * resumed and views are visible, and ends once activities or views have been idle too long.
 */
public class AnalyticsLogger {
  /**
   * At most one new file per 30 s; with no writer open, events in that window are dropped.
   */
  private static final long REOPEN_INTERVAL_MS = 30 * TimeConstants.millisPerSecond;
  /**
   * Each timer is 10 s longer than its idle limit. For example, pausing at t fires at t+60 s, and
   * 60 s > 50 s lets the session end.
   */
  private static final long ACTIVITY_PAUSE_TIMEOUT_MS = 60 * TimeConstants.millisPerSecond;
  private static final long VIEW_END_TIMEOUT_MS = 180 * TimeConstants.millisPerSecond;
  private static final long ACTIVITY_IDLE_LIMIT_MS = 50 * TimeConstants.millisPerSecond;
  private static final long VIEW_IDLE_LIMIT_MS = 170 * TimeConstants.millisPerSecond;

  private static final SimpleDateFormat LOG_FILE_DATE_FORMAT =
      new SimpleDateFormat("yyyyMMdd-HHmmss");

  private final Provider<User> userProvider;
  private final Provider<TriState> analyticsEnabledProvider;
  final AnalyticsPeriodicReporter periodicReporter;
  private final Clock clock;
  private final AnalyticsLogger$MyActivityListener activityListener;
  private final Handler handler;
  private long lastLogOpenTime;
  private Date logDate;
  private String currentUserId;
  private File logFile;
  private Writer logWriter;
  private int eventsWritten;
  private long sessionStartTime;
  /**
   * -1 means not idle: something is resumed or visible, or the session has just ended.
   */
  private long activityIdleSince;
  private long viewIdleSince;
  /**
   * Filled under the lock from any thread and drained only by the worker thread.
   */
  private LinkedBlockingQueue<AnalyticsEvent> eventQueue =
      new LinkedBlockingQueue<AnalyticsEvent>();
  private Set<FbActivityish> resumedActivities = Sets.newHashSet();
  private Set<FbActivityish> viewedActivities = Sets.newHashSet();

  public AnalyticsLogger(Provider<User> userProvider,
      Provider<TriState> analyticsEnabledProvider,
      AnalyticsPeriodicReporter periodicReporter,
      Clock clock) {
    this.userProvider = userProvider;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
    this.periodicReporter = periodicReporter;
    this.clock = clock;
    this.activityListener = new AnalyticsLogger$MyActivityListener(this);
    // Bound to the constructing thread's Looper; session timers and upload triggers run there.
    this.handler = new Handler();
  }

  /**
   * Checks to see if the current session is expired and ends it if so.
   *
   * @param logTime the time to record on the session end event.
   */
  synchronized void endSessionIfExpired(long logTime) {
    long now = clock.nowMillis();
    boolean sessionExpired =
        (activityIdleSince != -1 && (now - activityIdleSince) > ACTIVITY_IDLE_LIMIT_MS)
            || (viewIdleSince != -1 && (now - viewIdleSince) > VIEW_IDLE_LIMIT_MS);

    if (sessionExpired) {
      // Uses the user at expiry time, not the user of the open file.
      enqueueEvent(new SessionEndedEvent(logTime, getCurrentUserId()));

      // Clearing both stops the other pending timer from logging a second end event.
      activityIdleSince = -1;
      viewIdleSince = -1;
    }
  }

  /**
   * Notes that a page has resumed which keeps the session alive.
   */
  synchronized void markActivityResumed(FbActivityish activityish) {
    resumedActivities.add(activityish);

    activityIdleSince = -1;
  }

  /**
   * Logs a page view and notes that a view is visible, which keeps the session alive.
   */
  synchronized void markViewStarted(FbActivityish activityish) {
    logPageView("view_" + activityish.getName());
    viewedActivities.add(activityish);

    viewIdleSince = -1;
  }

  /**
   * Queues an event for the analytics log unless analytics are disabled.
   * @param event The event to be written
   */
  private synchronized void enqueueEvent(AnalyticsEvent event) {
    // UNSET still queues, so events logged before login are kept.
    if (analyticsEnabledProvider.get() != TriState.NO) {
      eventQueue.offer(event);
    }
  }

  /**
   * Notes that an view has stopped and starts a timer to terminate the session if the timer runs
   * out without the session becoming live again.
   */
  synchronized void markViewEnded(FbActivityish activityish) {
    // Only the last visible view starts a timer. Removing an untracked activity does nothing.
    if (viewedActivities.remove(activityish) && viewedActivities.isEmpty()) {
      final long logTime = viewIdleSince = clock.nowMillis();
      handler.postDelayed(new AnalyticsLogger$2(this, logTime), VIEW_END_TIMEOUT_MS);
    }
  }

  /**
   * Ensures that the log writer is open for the given viewer ID, opening a new one if necessary.
   */
  private synchronized void prepareLogFile(AnalyticsEvent event) {
    TriState isAnalyticsEnabled = analyticsEnabledProvider.get();
    try {
      // An open writer is rechecked against each event's user before writing.
      if (logWriter != null) {
        String userIdForEvent = event.getUserId();
        if (isAnalyticsEnabled == TriState.NO) {
          closeLogFile();
        } else if (currentUserId == null && userIdForEvent != null) {
          // we've logged in now, so change the file name
          File logDir = ensureLogDirectory();
          // A file opened while logged out is renamed to carry the user who just logged in.
          File newLogFile =
              LogFileUtils.createLogFile(logDir, "analytics.log", userIdForEvent, logDate);
          logFile.renameTo(newLogFile);
          // keep the renamed file
          logFile = newLogFile;
          currentUserId = userIdForEvent;
        } else if (currentUserId != null && !Objects.equal(this.currentUserId, userIdForEvent)) {
          // User has changed. Close the current log file.
          closeLogFile();
        }
      }

      // Also reached after closing above, so a user change can open the next file at once if the
      // reopen interval has passed.
      if (logWriter == null && isAnalyticsEnabled != TriState.NO) {
        long now = clock.nowMillis();
        if (now - lastLogOpenTime >= REOPEN_INTERVAL_MS) {
          lastLogOpenTime = clock.nowMillis();
          File dir = ensureLogDirectory();
          logDate = new Date();
          currentUserId = event.getUserId();
          logFile = LogFileUtils.createLogFile(dir, "analytics.log", currentUserId,
              logDate);
          logWriter =
              new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile), "UTF-8"),
                  4096);
          // Zero makes logEvent start the JSON array with "[".
          eventsWritten = 0;
          sessionStartTime = now;
          BLog.d("orca:AnalyticsLogger", "Opened log.");
        }
      }
    } catch (IOException e) {
      // The event that hit the error is dropped; a later event retries the open.
      logFile = null;
      logWriter = null;
      currentUserId = null;
      eventsWritten = 0;
    }
  }

  private String getCurrentUserId() {
    User user = userProvider.get();
    return user != null ? user.getUserId() : null;
  }

  /**
   * Notes that a page has paused and starts a timer to terminate the session if the timer runs
   * out without the session becoming live again.
   */
  final synchronized void markActivityPaused(FbActivityish activityish) {
    // Only the last resumed activity starts a timer.
    if (resumedActivities.remove(activityish) && resumedActivities.isEmpty()) {
      final long logTime = activityIdleSince = clock.nowMillis();
      handler.postDelayed(new AnalyticsLogger$3(this, logTime), ACTIVITY_PAUSE_TIMEOUT_MS);
    }
  }

  /**
   * Runs an infinite loop that pulls events off the event queue and processes them.
   */
  final void processEventQueue() {
    // Never returns; interrupts are swallowed, so the worker thread runs for the life of the
    // process.
    for (;;) {
      try {
        // 43200 s is 12 h; a timeout returns null and the loop just polls again.
        AnalyticsEvent event = eventQueue.poll(43200L, TimeUnit.SECONDS);
        if (event != null) {
          logEvent(event);
        }
        // Beyond 1000 events, the truncated event closes the array and the file, so later events
        // start a fresh file.
        if (eventsWritten > 1000L) {
          SessionTruncatedEvent truncatedEvent =
              new SessionTruncatedEvent(clock.nowMillis(), currentUserId);
          logEvent(truncatedEvent);
        }
      } catch (InterruptedException ex) {
      }
    }
  }

  private File ensureLogDirectory() throws IOException {
    File dir = getLogDirectory();
    // .nomedia is only created when this call creates the directory.
    if (!dir.exists()) {
      dir.mkdirs();
      // create the .nomedia file so that the media scanner skips this directory
      new File(dir, ".nomedia").createNewFile();
    }
    return dir;
  }

  /**
   * Directory that all analytics logs are written to.
   */
  private File getLogDirectory() {
    File storagePath = Environment.getExternalStorageDirectory();
    return new File(storagePath,
        "/Android/data/com.Lorlanix.GreenMessenger/files/diagnostics/");
  }

  /**
   * Closes the log file and, if that succeeded, triggers an analytics upload.
   */
  private void closeLogFile() {
    // Callers hold the lock; the upload runs later on the handler thread.
    try {
      if (logWriter != null) {
        // If an exception is thrown here, logWriter will be null in the finally block; loss of data
        // is ok, since we assume that the file is corrupted anyway.
        logWriter.close();
      }

      // Report the closed log soon.
      handler.post(new AnalyticsLogger$4(this));
    } catch (Throwable e) {
      // Doesn't matter if we have a corrupted or missing log file, we're still losing
      // the session; avoids crashing for disk corruption or similar problems
    } finally {
      // Reset state even if closing failed
      logFile = null;
      logWriter = null;
      currentUserId = null;
      eventsWritten = 0;
    }
  }

  /**
   * Starts off the worker thread to start processing analytics events
   */
  public void startWorkerThread() {
    Runnable loggerRunnable = new AnalyticsLogger$1(this);
    new Thread(loggerRunnable, "AnalyticsLogger").start();
  }

  /**
   * Write the event to the analytics log.
   *
   * @param event The event to be written
   */
  public synchronized void logEvent(AnalyticsEvent event) {
    // The file is a JSON array: "[" before the first event, ",\n" between events, and "]" only
    // after a session end or truncation.
    try {
      prepareLogFile(event);
      if (logWriter != null) {
        JsonNode node = event.toJson();
        // Only build the string for the log when verbose logging is on.
        if (BLog.isLoggable(Log.VERBOSE)) {
          BLog.v("orca:AnalyticsLogger", node.toString());
        }
        // write out data.
        if (eventsWritten == 0) {
          logWriter.write("[\n");
        } else {
          logWriter.write(",\n");
        }
        logWriter.write(node.toString());
        eventsWritten++;
        // Write out closing bracket at the end of the session.
        if (event instanceof SessionEndedEvent || event instanceof SessionTruncatedEvent) {
          logWriter.write("\n]\n");
          // Closing resets eventsWritten, so the next file starts its own array.
          closeLogFile();
        }
      }
    } catch (Throwable e) {
      // Doesn't matter if we have a corrupted or missing log file, we're still losing
      // the session; avoids crashing for disk corruption or similar problems
      closeLogFile();
    }
  }

  public synchronized void logPageView(String page) {
    // The user is captured at enqueue time and chooses the file at write time.
    enqueueEvent(new MobilePageViewEvent(clock.nowMillis(), getCurrentUserId(), page, null));
  }

  public synchronized void logPageViewWithParams(String page, Map<String, String> params) {
    enqueueEvent(new MobilePageViewEvent(clock.nowMillis(), getCurrentUserId(), page, params));
  }

  public AnalyticsLogger$MyActivityListener getActivityListener() {
    return activityListener;
  }

  /**
   * Returns a list of all log files currently on disk.
   */
  public synchronized List<LogFile> getPendingLogFiles() {

    File dir = getLogDirectory();
    if (!dir.exists()) {
      return Collections.emptyList();
    }

    long now = clock.nowMillis();
    File[] files = dir.listFiles();
    // files is never filtered in place; non-matching entries are skipped below.
    List<LogFile> logFiles = Lists.newArrayListWithCapacity(files.length);
    for (File file : files) {
      // The open file is still being written and must not be uploaded or deleted.
      if (file.equals(logFile)) {
        // Our current log file is the only pending log file we shouldn't report on.
        continue;
      }
      if (!file.getName().contains("analytics.log")) {
        // not a analytics log file
        continue;
      }
      LogFile lg = LogFileUtils.parseLogFile(file);
      // Delete unreadable log files and ones more than 12 hours old
      if (lg == null || now - lg.getDate().getTime() > 43200000L) {
        file.delete();
      } else {
        logFiles.add(lg);
      }
    }
    return logFiles;
  }
}
