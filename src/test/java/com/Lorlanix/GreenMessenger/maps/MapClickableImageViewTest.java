/*
 * Checks that tapping a MapClickableImageView starts nothing when its message has no coordinates,
 * and starts an ACTION_VIEW intent with a maps query for the coordinates when it has them. The
 * test application swaps in a KeyedAsyncTaskExecutor that accepts every task without running it,
 * so the view's static map image is never fetched.
 */
package com.Lorlanix.GreenMessenger.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.app.OrcaApplication;
import com.Lorlanix.GreenMessenger.common.async.KeyedAsyncTaskExecutor;
import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MapClickableImageViewTest.App.class)
public class MapClickableImageViewTest {
  /** The app with image fetches left unrun, so that no static map is asked of the maps site. */
  public static class App extends OrcaApplication {
    @Override
    protected Module createModule() {
      // Modules.override replaces only the executor binding and keeps the rest of the
      // application's module as it is.
      return Modules.override(super.createModule()).with(new Module() {
        @Override
        public void configure(Binder binder) {
          binder.bind(KeyedAsyncTaskExecutor.class).toInstance(new KeyedAsyncTaskExecutor() {
            @Override
            public synchronized boolean execute(Object key, Runnable task) {
              // Reports the task as accepted but never runs it, so no image fetch reaches the
              // network.
              return true;
            }
          });
        }
      });
    }
  }

  private static Message message(Coordinates coordinates) {
    // Message "m" with an empty attachment list and the given coordinates, which may be null.
    return new Message("m", 1, null, "Here", ImmutableList.<AttachmentInfo>of(), coordinates);
  }

  @Test
  public void tappingOpensTheLocationInAMapsViewerAndNothingWithoutOne() {
    // A plain activity serves as the view's context, so its shadow records whatever the click
    // starts.
    Activity activity = Robolectric.setupActivity(Activity.class);
    MapClickableImageView view = new MapClickableImageView(activity);
    view.setMessage(message(null));
    view.performClick();
    // With null coordinates the click starts nothing.
    assertNull(shadowOf(activity).getNextStartedActivity());

    view.setMessage(message(
        Coordinates.newBuilder().setLatitude(37.5).setLongitude(-122.25).build()));
    view.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The comma between latitude and longitude is percent-encoded, and the pair appears in both
    // the q and ll parameters.
    assertEquals("http://maps.google.com/maps?q=37.5%2C-122.25&ll=37.5%2C-122.25&z=15",
        intent.getDataString());
  }
}
