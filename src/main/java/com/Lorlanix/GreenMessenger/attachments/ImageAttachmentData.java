/*
 * Carries an image attachment's load URI between parcels. writeToParcel writes the URI as a single
 * string, and CREATOR parses that string back into a URI, so the two must stay in step.
 */
package com.Lorlanix.GreenMessenger.attachments;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image attached to a message, by the URI to load it from.
 */
public class ImageAttachmentData implements Parcelable {
  public static final Parcelable.Creator<ImageAttachmentData> CREATOR =
      new Parcelable.Creator<ImageAttachmentData>() {
    @Override
    public ImageAttachmentData createFromParcel(Parcel parcel) {
      // Reads the one string that writeToParcel wrote; any added field must be written and read in
      // the same order.
      return new ImageAttachmentData(Uri.parse(parcel.readString()));
    }

    @Override
    public ImageAttachmentData[] newArray(int size) {
      return new ImageAttachmentData[size];
    }
  };

  private final Uri imageUri;

  public ImageAttachmentData(Uri imageUri) {
    this.imageUri = imageUri;
  }

  public Uri getImageUri() {
    return imageUri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // imageUri must be non-null here, because toString is called on it.
    parcel.writeString(imageUri.toString());
  }
}
