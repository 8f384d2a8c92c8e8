package com.Lorlanix.GreenMessenger.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunnerTest;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefsDbOpenHelper;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.stubs.contacts.ContactsStandIn;
import com.Lorlanix.GreenMessenger.stubs.server.StandInServer;
import com.google.inject.Key;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the app with its service bound, the server stand-in on this machine
 * with the app pointed at it and signed in as its user 100, the phone's contacts stand-in with
 * Danny (Dan's number), then the launcher; the friends sync in by the alarm that the app's address
 * book runner scheduled at its start. Prints the texts on screen and writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartAppTest.SignedInApplication.class)
public class StartAppTest {
  public static StandInServer server;
  static OrcaService service;

  /** The phone as the app finds it at its start: user 100 signed in on an earlier run. */
  public static class SignedInApplication extends OrcaApplication {
    @Override
    public void onCreate() {
      PrefsDbOpenHelper prefs = new PrefsDbOpenHelper(this);
      new OrcaAuthenticationManager(new OrcaSharedPreferences(prefs, null))
          .setCredentials(new FacebookCredentials("100", "token-ann"));
      prefs.close();
      super.onCreate();
    }
  }

  /**
   * The stand-in started, the app pointed at it and signed in, the service bound; with sync, the
   * friends synced in by the app's own alarm (see syncFriends).
   */
  public static void startApp(boolean sync) throws Exception {
    server = new StandInServer(0, new File(StandInServer.SEED));
    server.start();
    FbInjector injector = FbInjector.get(RuntimeEnvironment.getApplication());
    OrcaSharedPreferences.Editor editor = injector.getInstance(OrcaSharedPreferences.class).edit();
    editor.put(OrcaConfig.SERVER_URI, server.getUri());
    editor.commit();
    signIn("token-ann");
    Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
    addContact("1", "Danny", "555-0103");
    service = OrcaServiceTest.bindService();
    if (sync) {
      syncFriends();
    }
  }

  /** Signs user 100 in with the given token. */
  public static void signIn(String token) {
    FbInjector.get(RuntimeEnvironment.getApplication()).getInstance(OrcaAuthenticationManager.class)
        .setCredentials(new FacebookCredentials("100", token));
  }

  public static ShadowAlarmManager alarms() {
    return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.ALARM_SERVICE));
  }

  /** The address book runner's pending alarm, or null. */
  public static ScheduledAlarm alarm() {
    for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
      if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("ADDRESSBOOK_ALARM")) {
        return alarm;
      }
    }
    return null;
  }

  /** How many syncs have told the screens that the friends changed. */
  public static int syncs() {
    int count = 0;
    for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
      count += OrcaActivityBroadcaster.ACTION_FRIEND_SYNC_PROGRESS.equals(intent.getAction()) ? 1 : 0;
    }
    return count;
  }

  /**
   * Android's part in the friend sync of a SignedInApplication: the alarm that the app scheduled
   * at its start is delivered once due, then the sync that its receiver starts is waited for, up
   * to the runner's own record of its success.
   */
  public static void syncFriends() throws Exception {
    OrcaServiceTest.await(() -> alarm() != null
        && alarm().triggerAtTime <= System.currentTimeMillis());
    int before = syncs();
    alarms().fireAlarm(alarm());
    OrcaServiceTest.await(() -> syncs() > before && AddressBookPeriodicRunnerTest.recorded());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Puts a contact on the phone: its name, then each value as a phone number or an email. */
  public static void addContact(String id, String name, String... values) {
    insert(id, StructuredName.CONTENT_ITEM_TYPE, name, null);
    for (String value : values) {
      insert(id, value.contains("@") ? Email.CONTENT_ITEM_TYPE : Phone.CONTENT_ITEM_TYPE, value,
          Phone.TYPE_MOBILE);
    }
  }

  private static void insert(String id, String mimetype, String value, Integer type) {
    ContentValues row = new ContentValues();
    row.put(ContactsContract.Data.CONTACT_ID, id);
    row.put(ContactsContract.Data.MIMETYPE, mimetype);
    row.put(ContactsContract.Data.DATA1, value);
    row.put(ContactsContract.Data.DATA2, type);
    RuntimeEnvironment.getApplication().getContentResolver()
        .insert(ContactsContract.Data.CONTENT_URI, row);
  }

  public static void stopApp() {
    service.onDestroy();
    server.stop();
  }

  @After
  public void tearDown() {
    stopApp();
  }

  /** Runs the operation through the bound service; its result data, or its ServiceException. */
  public static Object run(String type, Bundle extras) throws Exception {
    final Object[] outcome = new Object[1];
    OrcaServiceOperation operation = FbInjector.get(RuntimeEnvironment.getApplication())
        .getInstance(Key.get(OrcaServiceOperation.class, FromApplication.class));
    operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult result) {
        outcome[0] = result.getResultData() != null ? result.getResultData() : result;
      }

      @Override
      public void onFailure(ServiceException exception) {
        outcome[0] = exception;
      }
    });
    operation.start(type, extras);
    OrcaServiceTest.await(() -> outcome[0] != null);
    return outcome[0];
  }

  /** The texts of the shown TextViews under the view, in layout order. */
  static List<String> texts(View view, List<String> into) {
    if (view.getVisibility() != View.VISIBLE) {
      return into;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      into.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), into);
      }
    }
    return into;
  }

  @Test
  public void launcherShowsTheFriendListOnceSynced() throws Exception {
    startApp(false);
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity launcher = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    syncFriends();

    View decor = launcher.getWindow().getDecorView();
    DisplayMetrics display = app.getResources().getDisplayMetrics();
    decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, display.widthPixels, display.heightPixels);
    List<String> texts = texts(decor, new ArrayList<String>());
    System.out.println("On screen: " + texts);
    Bitmap bitmap =
        Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/launcher.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
    assertEquals(StartThreadActivity.class, launcher.getClass());
    assertTrue(texts.containsAll(java.util.Arrays.asList("Ben Baker", "Cat Carter", "Dan Dale")));
  }
}
