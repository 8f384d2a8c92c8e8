/*
 * Shows and edits the notification setting for one conversation thread. It offers four choices:
 * always notify, off, mute for one hour, or mute until the next day. Each constructor pulls
 * preferences, the settings helper and UI counters from the injector, inflates the layout and
 * wires the click listeners. Callers set the thread id, and optionally the details tab, then call
 * refresh, which reads the global and per-thread settings and redraws the view. A click on a
 * choice saves the new thread setting to preferences, bumps counters, redraws, and tells the
 * details tab unless the choice was always-notify.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.CustomView;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;
import com.Lorlanix.GreenMessenger.prefs.OrcaRootPreferenceActivity;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKey;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;
import com.google.common.collect.ImmutableList;

import java.util.Date;

public class ThreadViewNotificationsItem extends CustomView {
  
  private OrcaSharedPreferences prefs;
  private NotificationSettingsUtil notificationSettingsUtil;
  private UiCounters uiCounters;
  
  private View optionsView;
  private View appMutedView;
  private TextView alwaysOption;
  private TextView defaultOption;
  private TextView oneHourOption;
  private TextView untilTomorrowOption;
  private TextView settingsLink;
  /**
   * Used both to read the thread's setting and as the suffix of its preference key, so it must be
   * set before refresh or any click.
   */
  private String threadId;
  /**
   * Read only in refresh; updateViews and showNotificationDialog dereference it, so refresh must
   * have run at least once before either is reached.
   */
  private NotificationSetting globalSetting;
  /**
   * Filled by refresh and replaced on each click, so it holds the value last shown rather than a
   * fresh read from preferences.
   */
  private NotificationSetting threadSetting;
  /**
   * Optional; when null, mute clicks are saved but nobody is told.
   */
  private ThreadViewDetailsFragmentTab detailsTab;

  public ThreadViewNotificationsItem(Context context) {
    super(context);
    initViews(context);
  }

  public ThreadViewNotificationsItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ThreadViewNotificationsItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  private void initViews(Context context) {
    FbInjector injector = getInjector();
    prefs = injector.getInstance(OrcaSharedPreferences.class);
    notificationSettingsUtil = injector.getInstance(
        NotificationSettingsUtil.class);
    uiCounters = injector.getInstance(UiCounters.class);

    inflateLayout(R.layout.au);

    optionsView = findViewById(R.id.du);
    appMutedView = findViewById(R.id.dt);
    alwaysOption = (TextView) findViewById(R.id.dr);
    defaultOption = (TextView) findViewById(R.id.dq);
    oneHourOption = (TextView) findViewById(R.id.dp);
    untilTomorrowOption = (TextView) findViewById(R.id.do_);
    settingsLink = (TextView) findViewById(R.id.ds);

    // One shared listener serves all four choices; onOptionClicked tells them apart by comparing
    // the clicked view to each field.
    OnClickListener optionListener = new OnClickListener() {
      @Override
      public void onClick(View view) {
        onOptionClicked(view);
      }
    };
    alwaysOption.setOnClickListener(optionListener);
    defaultOption.setOnClickListener(optionListener);
    oneHourOption.setOnClickListener(optionListener);
    untilTomorrowOption.setOnClickListener(optionListener);

    settingsLink.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showNotificationDialog();
      }
    });
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }
  
  public void setDetailsTab(ThreadViewDetailsFragmentTab detailsTab) {
    this.detailsTab = detailsTab;
  }

  public void refresh() {
    globalSetting = notificationSettingsUtil.getGlobalSetting();
    // The thread value is read separately because updateViews only uses it when the global setting
    // is enabled and not temporarily muted.
    threadSetting = notificationSettingsUtil.getThreadNotificationSetting(threadId);
    updateViews(false);
  }

  private void onOptionClicked(View view) {
    if (view == alwaysOption) {
      threadSetting = NotificationSetting.ENABLED;
    } else if (view == defaultOption) {
      threadSetting = NotificationSetting.DISABLED;
    } else if (view == oneHourOption) {
      // Mute times are kept in whole seconds: 1,700,000,000,123 ms becomes 1,700,000,000 s, plus
      // 3,600 gives 1,700,003,600.
      long muteUntilTimestamp = (System.currentTimeMillis() / 1000) + 60 * 60;
      threadSetting = NotificationSetting.mutedUntil(muteUntilTimestamp);
    } else if (view == untilTomorrowOption) {
      Date date = notificationSettingsUtil.getUntilTomorrowDate();
      // The date is in milliseconds, so it is divided by 1000 to match the seconds that
      // updateViews later multiplies back by 1000L.
      threadSetting = NotificationSetting.mutedUntil(date.getTime() / 1000);
    }

    PrefKey prefKey = PrefKeys.notificationSettingKey(threadId);
    OrcaSharedPreferences.Editor editor = prefs.edit();
    // Written under the thread's own key and committed at once, so a later refresh reads back the
    // same value.
    editor.put(prefKey, threadSetting.toPrefValue());
    editor.commit();

    uiCounters.increment("thread_mute");
    uiCounters.increment("thread_mute", threadId);

    // Passing true keeps the one-hour label generic right after the click instead of showing the
    // computed end time.
    updateViews(true);

    // Both the off choice and the two mute choices count as muting here; only always-notify is
    // excluded.
    if (detailsTab != null && view != alwaysOption) {
      detailsTab.onThreadMuted();
    }
  }

  final void showNotificationDialog() {
    final Context context = getContext();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getString(R.string.ce));

    // The message depends on globalSetting as cached by the last refresh, not on a fresh read.
    if (notificationSettingsUtil.isTemporarilyMuted(globalSetting)) {
      builder.setMessage(
          context.getString(R.string.ak));
    } else {
      builder.setMessage(context.getString(R.string.ai));
    }
    builder.setNeutralButton(context.getString(R.string.aj),
        new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, OrcaRootPreferenceActivity.class);
        context.startActivity(intent);
      }
    });
    // A null listener means the button only dismisses the dialog.
    builder.setNegativeButton(R.string.X, null);

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void updateViews(boolean explicitClick) {
    Context context = getContext();

    // The per-thread choices are offered only when app-wide notifications are on and not
    // temporarily muted; otherwise the app-muted panel replaces them.
    if (globalSetting.isEnabled() &&
        !notificationSettingsUtil.isTemporarilyMuted(globalSetting)) {
      optionsView.setVisibility(View.VISIBLE);
      appMutedView.setVisibility(View.GONE);
    } else {
      optionsView.setVisibility(View.GONE);
      appMutedView.setVisibility(View.VISIBLE);
    }

    // Clears every check mark first so the branch below leaves at most one marked choice.
    for (TextView view : ImmutableList.of(
        alwaysOption, defaultOption, oneHourOption, untilTomorrowOption)) {
      view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    Date date = notificationSettingsUtil.getUntilTomorrowDate();
    String tomorrowTimeString = DateFormat.getTimeFormat(context).format(date);
    String tomorrowText = context.getString(R.string.cg, tomorrowTimeString);
    untilTomorrowOption.setText(tomorrowText);

    // Resets the label each pass because an earlier refresh may have replaced it with a specific
    // end time.
    oneHourOption.setText(context.getText(R.string.cf));

    // Precedence runs: global off, then global temporarily muted, then thread temporarily muted,
    // then thread always-on, else off. In the two global cases no choice gets a mark, and only the
    // link text changes.
    if (!globalSetting.isEnabled()) {
      settingsLink.setText(context.getString(R.string.ah));
    } else if (notificationSettingsUtil.isTemporarilyMuted(globalSetting)) {
      Date globalMutedUntil = new Date(globalSetting.getMuteUntilSeconds() * 1000L);
      String timeString = DateFormat.getTimeFormat(context).format(globalMutedUntil);
      String text = context.getString(R.string.al, timeString);
      settingsLink.setText(text);
    } else if (notificationSettingsUtil.isTemporarilyMuted(threadSetting)) {
      Date threadMuteUntil = new Date(threadSetting.getMuteUntilSeconds() * 1000L);

      // A thread mute counts as until-tomorrow only when its end, rebuilt from whole seconds,
      // equals the date the helper returns now; any other end time marks the one-hour choice.
      if (threadMuteUntil.equals(notificationSettingsUtil.getUntilTomorrowDate())) {
        untilTomorrowOption.setCompoundDrawablesWithIntrinsicBounds(
            0 /*left*/,
            0 /*top*/,
            R.drawable.m /*right*/,
            0 /*bottom*/);
      } else {
        if (explicitClick) {
          oneHourOption.setText(context.getText(R.string.cf));
        } else {
          String timeString = DateFormat.getTimeFormat(context).format(threadMuteUntil);
          String text = context.getString(R.string.cg, timeString);
          oneHourOption.setText(text);
        }
        oneHourOption.setCompoundDrawablesWithIntrinsicBounds(
          0 /*left*/,
          0 /*top*/,
          R.drawable.m /*right*/,
          0 /*bottom*/);
      }
    } else if (threadSetting.isEnabled()) {
      alwaysOption.setCompoundDrawablesWithIntrinsicBounds(
        0 /*left*/,
        0 /*top*/,
        R.drawable.m /*right*/,
        0 /*bottom*/);
    } else {
      defaultOption.setCompoundDrawablesWithIntrinsicBounds(
        0 /*left*/,
        0 /*top*/,
        R.drawable.m /*right*/,
        0 /*bottom*/);
    }
  }
}
