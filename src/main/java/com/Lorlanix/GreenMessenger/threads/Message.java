/*
 * Holds one thread message and passes it through a Parcel. The sender and the coordinates are
 * nested Parcelables, and the attachments are a typed list read back with AttachmentInfo.CREATOR.
 * The write order in writeToParcel and the read order in CREATOR must match field for field.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.google.common.collect.ImmutableList;

/**
 * One message of a thread: id, time sent (ms), sender, text, attachments and, when the sender
 * shared it, where it was sent from (else null).
 */
public class Message implements Parcelable {
  public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
    @Override
    public Message createFromParcel(Parcel parcel) {
      // The reads follow the write order: id, timestamp, sender, text, attachments, coordinates.
      return new Message(parcel.readString(), parcel.readLong(),
          parcel.<ThreadParticipant>readParcelable(ThreadParticipant.class.getClassLoader()),
          parcel.readString(),
          ImmutableList.copyOf(parcel.createTypedArrayList(AttachmentInfo.CREATOR)),
          parcel.<Coordinates>readParcelable(Coordinates.class.getClassLoader()));
    }

    @Override
    public Message[] newArray(int size) {
      return new Message[size];
    }
  };

  private final String id;
  /**
   * The timestamp is in milliseconds. The reorderer sorts by it, and the rate-limit view subtracts
   * these values.
   */
  private final long timestamp;
  private final ThreadParticipant sender;
  private final String text;
  private final ImmutableList<AttachmentInfo> attachments;
  /**
   * This is null when no location was shared. MessageListAdapter hides the map row in that case.
   */
  private final Coordinates coordinates;

  public Message(String id, long timestamp, ThreadParticipant sender, String text,
      ImmutableList<AttachmentInfo> attachments, Coordinates coordinates) {
    this.id = id;
    this.timestamp = timestamp;
    this.sender = sender;
    this.text = text;
    this.attachments = attachments;
    this.coordinates = coordinates;
  }

  public String getId() {
    return id;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public ThreadParticipant getSender() {
    return sender;
  }

  public String getText() {
    return text;
  }

  public ImmutableList<AttachmentInfo> getAttachments() {
    return attachments;
  }

  public Coordinates getCoordinates() {
    return coordinates;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(id);
    parcel.writeLong(timestamp);
    parcel.writeParcelable(sender, flags);
    parcel.writeString(text);
    // writeTypedList writes each attachment through its own writeToParcel, so the AttachmentInfo
    // field order applies inside this list.
    parcel.writeTypedList(attachments);
    parcel.writeParcelable(coordinates, flags);
  }
}
