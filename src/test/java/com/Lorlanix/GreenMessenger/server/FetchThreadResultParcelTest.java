/*
 * Writes FetchThreadResult objects into an Android Parcel and reads them back, checking field by
 * field what survives. The first test fills every part: the thread summary, a message with an
 * attachment and coordinates, the users and the single user. It compares many fields at once
 * through joined strings. The second test writes the two EMPTY results into one parcel and reads
 * them back in the same order to check their null and -1 fields.
 */
package com.Lorlanix.GreenMessenger.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfoBuilder;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.Name;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.Lorlanix.GreenMessenger.users.UserEmailAddress;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FetchThreadResultParcelTest {

  @Test
  public void fetchThreadResultSurvivesAParcelWhole() {
    ThreadParticipant ann = new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "7"), "Ann");
    Message message = new Message("m1", 1000L, ann, "hi",
        ImmutableList.of(new AttachmentInfoBuilder().setId("a1").setMimeType("image/png").build()),
        Coordinates.newBuilder().setLatitude(37.5).setLongitude(-122.25).setSpeed(2f).build());
    User user = new UserBuilder().setId(User.Type.FACEBOOK, "7")
        .setName(new Name("Ann", "Lee", "Ann Lee"))
        .setEmailAddresses(ImmutableList.of(new UserEmailAddress("Ann@X.org", 0)))
        .setPhoneNumbers(ImmutableList.of(new UserPhoneNumber("555 1234", "+15551234", 2)))
        .build();
    // The same user is passed both as the users list entry and as the single user, so the loop at
    // the end checks both copies. 42 is the result's own timestamp, separate from the summary's
    // 1000.
    FetchThreadResult sent = new FetchThreadResult(DataFreshnessResult.FROM_SERVER,
        new ThreadSummary("t1", "Team", 1000L, ImmutableList.of(ann), false, true),
        new MessagesCollection(ImmutableList.of(message), true), ImmutableList.of(user), user, 42L);

    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(sent, 0);
    // Reading starts at the current position, so it must be rewound to 0 after writing; recycle
    // comes only after the result has been read.
    parcel.setDataPosition(0);
    FetchThreadResult got = parcel.readParcelable(FetchThreadResult.class.getClassLoader());
    parcel.recycle();

    assertEquals(DataFreshnessResult.FROM_SERVER, got.getDataFreshness());
    assertEquals(42L, got.getTimestamp());
    ThreadSummary summary = got.getThreadSummary();
    assertEquals("t1 Team 1000 true true", summary.getThreadId() + " " + summary.getName() + " "
        + summary.getTimestamp() + " " + summary.isGroupThread() + " " + summary.isEditable());
    assertEquals("Ann", summary.getParticipant("7").getName());
    assertEquals(true, got.getMessages().isComplete());
    Message m = got.getMessages().getMessageList().get(0);
    // The sender key prints as its type and id, FACEBOOK:7.
    assertEquals("m1 1000 hi FACEBOOK:7 a1 image/png", m.getId() + " " + m.getTimestamp() + " "
        + m.getText() + " " + m.getSender().getUserKey() + " " + m.getAttachments().get(0).getId()
        + " " + m.getAttachments().get(0).getMimeType());
    assertEquals(-122.25, m.getCoordinates().getLongitude(), 0);
    assertEquals(2f, m.getCoordinates().getSpeed(), 0);
    // Accuracy was never set on the builder and reads back as null, not zero.
    assertNull(m.getCoordinates().getAccuracy());
    for (User u : ImmutableList.of(got.getUsers().get(0), got.getUser())) {
      assertEquals(new UserKey(User.Type.FACEBOOK, "7"), u.getUserKey());
      // The display name matches the full name given in Name.
      assertEquals("Ann Lee|Ann Lee", u.getDisplayName() + "|" + u.getName().getFullName());
      assertEquals("ann@x.org", u.getEmail());
      assertEquals("+15551234", u.getPhoneNumbers().get(0).getNormalizedNumber());
    }
  }

  @Test
  public void theEmptyResultsSurviveAParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(FetchThreadResult.EMPTY, 0);
    parcel.writeParcelable(FetchThreadsResult.EMPTY, 0);
    // The two results share one parcel and must be read in the order they were written.
    parcel.setDataPosition(0);
    FetchThreadResult thread = parcel.readParcelable(FetchThreadResult.class.getClassLoader());
    FetchThreadsResult threads = parcel.readParcelable(FetchThreadsResult.class.getClassLoader());
    parcel.recycle();

    assertNull(thread.getUsers());
    assertNull(threads.getUsers());
    assertNull(threads.getUpdatedThreadIds());
    // An empty FetchThreadsResult reads back with -1 as its update timestamp.
    assertEquals(-1L, threads.getUpdateTimestamp());
  }
}
