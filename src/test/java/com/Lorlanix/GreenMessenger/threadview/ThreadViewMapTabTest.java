package com.Lorlanix.GreenMessenger.threadview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.Lorlanix.GreenMessenger.server.OrcaServiceTest;
import com.Lorlanix.GreenMessenger.stubs.server.StandInServer;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URL;
import java.time.Duration;

/**
 * The map tab of the thread screen, on threads of the server stand-in, signed in as user 100.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThreadViewMapTabTest.NoSdkSandbox.class)
public class ThreadViewMapTabTest {
  /**
   * The tab starts its map activity through LocalActivityManager, whose launch asks sdk 35's
   * sandbox check for a system context that Robolectric's ActivityThread lacks; none is a sandbox.
   */
  @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
  public static class NoSdkSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      // Returning false for every intent lets each launch go on as a normal activity start,
      // without the system context.
      return false;
    }
  }

  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
    server = StartAppTest.server;
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  /** Opens the thread and slides to its details, last left on the map tab; the map there. */
  private MapView openMap(String threadId) throws Exception {
    OrcaSharedPreferences.Editor editor = FbInjector.get(RuntimeEnvironment.getApplication())
        .getInstance(OrcaSharedPreferences.class).edit();
    // The preference must be committed before the activity is built, so that the details open on
    // the map tab.
    editor.put(PrefKeys.lastTabKey(threadId), "map");
    editor.commit();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadViewActivity.class)
        .putExtra("thread_id", threadId);
    final ThreadViewActivity activity =
        Robolectric.buildActivity(ThreadViewActivity.class, intent).setup().get();
    activity.toggleView();
    // The markers overlay comes with the first binding of the thread's messages.
    OrcaServiceTest.await(() -> markers(find(activity.getWindow().getDecorView())) != null);
    // Lets up to a second of delayed main-looper work run before the map is examined.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return find(activity.getWindow().getDecorView());
  }

  private static MapView find(View view) {
    if (view instanceof MapView) {
      return (MapView) view;
    }
    // Non-ViewGroups skip the loop; the first MapView in pre-order wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      MapView found = find(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static ItemizedOverlay<?> markers(MapView mapView) {
    // A null map gives null, so the await in openMap can poll before the map exists.
    for (int i = 0; mapView != null && i < mapView.getOverlays().size(); i++) {
      if (mapView.getOverlays().get(i) instanceof ItemizedOverlay) {
        return (ItemizedOverlay<?>) mapView.getOverlays().get(i);
      }
    }
    return null;
  }

  @Test
  public void showsAMarkerForEachLocatedMessageCentredOnThem() throws Exception {
    // t1 holds one located message, at 37.4847,-122.1477; Ben sends another from further south.
    new URL(server.getUri() + "/method/messaging.send?access_token=token-ben&thread_id=t1"
        + "&body=Here&latitude=37.3847&longitude=-122.0477").openStream().close();
    MapView mapView = openMap("t1");
    assertEquals(2, markers(mapView).size());
    // The centre is the midpoint of the two markers: (37.4847 + 37.3847) / 2 = 37.4347, or
    // 37434700 in E6; (-122.1477 + -122.0477) / 2 = -122.0977, or -122097700.
    assertEquals(37434700, mapView.getMapCenter().getLatitudeE6());
    assertEquals(-122097700, mapView.getMapCenter().getLongitudeE6());
    Point north = mapView.getProjection().toPixels(new GeoPoint(37484700, -122147700), null);
    // The northern marker projects at or below the top edge and within the width, so the zoom
    // keeps it in view.
    assertTrue(north.x >= 0 && north.y >= 0 && north.x < mapView.getWidth());
  }

  @Test
  public void aThreadWithNoLocatedMessageShowsThePlainMap() throws Exception {
    MapView mapView = openMap("t2");
    assertEquals(0, markers(mapView).size());
    // With no located message the map keeps latitude 0 and zoom level 1.
    assertEquals(0, mapView.getMapCenter().getLatitudeE6());
    assertEquals(1, mapView.getZoomLevel());
  }

  @Test
  public void aDoubleTapZoomsInAtTheTappedPoint() throws Exception {
    MapView mapView = openMap("t2");
    int zoom = mapView.getZoomLevel();
    GeoPoint tapped = mapView.getProjection().fromPixels(240, 100);
    long time = SystemClock.uptimeMillis();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
    for (int i = 0; i < 4; i++) {
      // Four events make two taps at (240,100): down at t, up at t+50, down at t+150, up at t+200.
      long down = time + 150 * (i / 2);
      mapView.dispatchTouchEvent(
          MotionEvent.obtain(down, down + 50 * (i % 2), actions[i % 2], 240, 100, 0));
    }
    assertEquals(zoom + 1, mapView.getZoomLevel());
    Point point = mapView.getProjection().toPixels(tapped, null);
    // The point under the taps stays within one pixel of where it was, so the zoom is anchored
    // there.
    assertTrue(Math.abs(point.x - 240) <= 1 && Math.abs(point.y - 100) <= 1);
  }
}
