/*
 * Holds one message attachment and moves it between components as a Parcel. writeToParcel writes
 * the id, type, MIME type, file name and size in that order, and CREATOR reads them back in the
 * same order through AttachmentInfoBuilder. The constructor is package-private and copies the
 * builder's fields, so outside this package the builder is the only way to make one.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a message: its id, type, MIME type, file name and size in bytes.
 */
public class AttachmentInfo implements Parcelable {
  public static final Parcelable.Creator<AttachmentInfo> CREATOR =
      new Parcelable.Creator<AttachmentInfo>() {
    @Override
    public AttachmentInfo createFromParcel(Parcel parcel) {
      // Each read must match the position of its write in writeToParcel. Swapping two reads of the
      // same kind, such as the three strings, would not fail: it would quietly put values in the
      // wrong fields.
      return new AttachmentInfoBuilder()
          .setId(parcel.readString())
          .setType(parcel.readInt())
          .setMimeType(parcel.readString())
          .setFileName(parcel.readString())
          .setFileSize(parcel.readInt())
          .build();
    }

    @Override
    public AttachmentInfo[] newArray(int size) {
      return new AttachmentInfo[size];
    }
  };

  private final String id;
  private final int type;
  private final String mimeType;
  private final String fileName;
  /**
   * The size is an int, so it holds at most 2147483647 bytes.
   */
  private final int fileSize;

  AttachmentInfo(AttachmentInfoBuilder builder) {
    id = builder.id;
    type = builder.type;
    mimeType = builder.mimeType;
    fileName = builder.fileName;
    fileSize = builder.fileSize;
  }

  public String getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getFileName() {
    return fileName;
  }

  public int getFileSize() {
    return fileSize;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(id);
    parcel.writeInt(type);
    parcel.writeString(mimeType);
    parcel.writeString(fileName);
    // The size is written last, so it must also stay the last read in createFromParcel.
    parcel.writeInt(fileSize);
  }
}
