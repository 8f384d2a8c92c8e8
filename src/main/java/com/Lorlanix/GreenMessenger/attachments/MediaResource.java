package com.Lorlanix.GreenMessenger.attachments;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or other media on the device to upload, such as a new thread image, by its URI.
 */
public class MediaResource implements Parcelable {
  public static final Parcelable.Creator<MediaResource> CREATOR =
      new Parcelable.Creator<MediaResource>() {
    @Override
    public MediaResource createFromParcel(Parcel parcel) {
      return new MediaResource(Uri.parse(parcel.readString()));
    }

    @Override
    public MediaResource[] newArray(int size) {
      return new MediaResource[size];
    }
  };

  private final Uri uri;

  public MediaResource(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(uri.toString());
  }
}
