/*
 * Round-trips attachments, coordinates and thread participants through their Db*Serialization
 * classes. Each test serializes a value, deserializes the output and compares the fields. No
 * Android runtime is used, so these run as plain JUnit tests.
 */
package com.Lorlanix.GreenMessenger.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfoBuilder;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;

import org.junit.Test;

public class DbSerializationTest {

  @Test
  public void attachmentsSurviveTheirJson() {
    DbAttachmentSerialization serialization = new DbAttachmentSerialization();
    AttachmentInfo attachment = serialization.deserialize(serialization.serialize(ImmutableList.of(
        new AttachmentInfoBuilder().setId("9").setType(2).setMimeType("image/jpeg")
            .setFileName("a.jpg").setFileSize(1234).build()))).get(0);
    // All five fields are joined into one string, so a failure shows every field at once.
    assertEquals("9 2 image/jpeg a.jpg 1234", attachment.getId() + " " + attachment.getType()
        + " " + attachment.getMimeType() + " " + attachment.getFileName() + " "
        + attachment.getFileSize());
  }

  @Test
  public void coordinatesSurviveTheirJsonAndMissingValuesStayMissing() {
    DbCoordinatesSerialization serialization = new DbCoordinatesSerialization();
    Coordinates coordinates = serialization.deserialize(serialization.serialize(
        Coordinates.newBuilder().setLatitude(37.5).setLongitude(-122.25).setAccuracy(12.5f)
            .setAltitude(30.0).build()));
    assertEquals(37.5, coordinates.getLatitude(), 0);
    assertEquals(-122.25, coordinates.getLongitude(), 0);
    assertEquals(12.5f, coordinates.getAccuracy(), 0);
    assertEquals(30.0, coordinates.getAltitude(), 0);
    // Speed, heading and altitude accuracy were never set, so after the round trip each has*()
    // must still be false rather than showing a default value as present.
    assertFalse(coordinates.hasSpeed() || coordinates.hasHeading()
        || coordinates.hasAltitudeAccuracy());
    // Null coordinates serialize to something that deserializes back to null.
    assertNull(serialization.deserialize(serialization.serialize(null)));
  }

  @Test
  public void participantsSurviveTheirJson() {
    DbParticipantsSerialization serialization = new DbParticipantsSerialization();
    ImmutableList<ThreadParticipant> participants = serialization.deserialize(
        serialization.serialize(ImmutableList.of(
            new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "7"), "Ann"),
            new ThreadParticipant(new UserKey(User.Type.ADDRESS_BOOK, "12"), "Bo \"B\" Ray"))));
    assertEquals(2, participants.size());
    assertEquals(new UserKey(User.Type.ADDRESS_BOOK, "12"), participants.get(1).getUserKey());
    // A name with embedded double quotes must come back unchanged, which checks the JSON escaping
    // in both directions.
    assertEquals("Bo \"B\" Ray", participants.get(1).getName());
    // Deserializing null gives an empty list, not null.
    assertTrue(serialization.deserialize(null).isEmpty());
  }
}
