/*
 * Checks what the rows of the thread screen show for thread t1, and what a tap on them starts.
 * open builds the screen, and row polls the list until a laid-out row's message_text shows the
 * wanted body, because rows fill in after loading. tap sends a real down and up pair at a given
 * character, so link handling in the text view sees an ordinary touch. started takes the next
 * activity the app asked for, or null if there is none. Native graphics mode lets drawing produce
 * real pixels.
 */
package com.Lorlanix.GreenMessenger.threadview;

import static com.Lorlanix.GreenMessenger.server.OrcaServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

/**
 * The message rows of the thread screen on thread t1 of the server stand-in, signed in as Ann.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageRowTest {
  private ThreadViewActivity activity;

  @Before
  public void setUp() throws Exception {
    StartAppTest.startApp(false);
  }

  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  private void open() {
    // setup runs create, start and resume with thread_id set to t1.
    activity = Robolectric.buildActivity(ThreadViewActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ThreadViewActivity.class)
            .putExtra("thread_id", "t1")).setup().get();
  }

  /** The shown row of t1 whose body is the text, once it shows. */
  private View row(String body) throws Exception {
    ListView list = (ListView) activity.findViewById(R.id.message_list);
    View[] row = new View[1];
    // Only the children laid out at the moment are scanned; if several match, the last one wins.
    await(() -> {
      for (int i = 0; i < list.getChildCount(); i++) {
        TextView text = (TextView) list.getChildAt(i).findViewById(R.id.message_text);
        if (text != null && body.equals(text.getText().toString())) {
          row[0] = list.getChildAt(i);
        }
      }
      return row[0] != null;
    });
    return row[0];
  }

  private static Intent started() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void aLocatedMessageShowsItsMapPlaceholderAndATapOpensTheMapsViewer() throws Exception {
    open();
    // A message without a location keeps its map view GONE, while the located one shows it.
    assertEquals(View.GONE, row("Sure").findViewById(R.id.message_map).getVisibility());
    View map = row("Fine. Lunch at noon?").findViewById(R.id.message_map);
    assertEquals(View.VISIBLE, map.getVisibility());
    // No static map comes here: the tile shows its placeholder (drawable z) instead.
    Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
    // Draws the tile into a bitmap of its own size so that a pixel near its corner can be read.
    map.draw(new Canvas(shot));
    assertEquals(0xffe8e4d8, shot.getPixel(4, 4));
    // The click starts a VIEW intent on a maps address whose q and ll both carry the message's
    // coordinates, with the comma encoded as %2C, at zoom 15.
    map.performClick();
    Intent intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("http://maps.google.com/maps?q=37.4847%2C-122.1477&ll=37.4847%2C-122.1477&z=15",
        intent.getDataString());
  }

  /** Touches the window where the text view shows the character at the offset. */
  private void tap(TextView text, int offset) {
    Layout layout = text.getLayout();
    int line = layout.getLineForOffset(offset);
    int[] at = new int[2];
    text.getLocationInWindow(at);
    // Window position plus padding plus the character's horizontal offset, plus 2 px so the touch
    // lands inside the glyph rather than on its left edge.
    float x = at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
    // The vertical middle of the character's line, in window coordinates.
    float y = at[1] + text.getTotalPaddingTop()
        + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
    // Both events use one timestamp as their down time and their event time.
    long time = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Sent through the decor view so the touch travels the whole view tree, as a real tap would.
      activity.getWindow().getDecorView()
          .dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }
  }

  @Test
  public void aTapOnALinkInABodyOpensItsAddressAndElsewhereNothing() throws Exception {
    String body = "Menu at http://example.com/lunch";
    // The server takes the message into t1 from token-ben before the screen opens, so it is in the
    // first load; the body is URL-encoded.
    ThreadDetailsTest.call("messaging.send", "token-ben",
        "&thread_id=t1&body=" + URLEncoder.encode(body, "UTF-8"));
    open();
    TextView text = (TextView) row(body).findViewById(R.id.message_text);
    // Offset 1 falls in "Menu", which is plain text, so nothing starts; a tap inside "example"
    // then opens the link.
    tap(text, 1);
    assertNull(started());
    tap(text, body.indexOf("example"));
    Intent intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("http://example.com/lunch", intent.getDataString());
  }
}
