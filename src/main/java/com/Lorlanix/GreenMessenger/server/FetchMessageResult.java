/*
 * Holds a single fetched Message together with the freshness and timestamp kept by BaseResult, and
 * sends it through a Parcel. The Parcel constructor reads exactly what writeToParcel writes: the
 * base fields first, then the message.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.threads.Message;

public class FetchMessageResult extends BaseResult implements Parcelable
{

  /**
   * The Parcelable framework uses this to rebuild instances from a Parcel written by
   * writeToParcel.
   */
  public static final Parcelable.Creator<FetchMessageResult> CREATOR = new Parcelable.Creator<FetchMessageResult>()
  {

    @Override
    public FetchMessageResult createFromParcel(Parcel parcel)
    {
      return new FetchMessageResult(parcel);
    }

    @Override
    public FetchMessageResult[] newArray(int size)
    {
      return new FetchMessageResult[size];
    }
  };
  private final Message message;

  FetchMessageResult(Parcel parcel)
  {
    super(parcel);
    // This runs after super(parcel), so the base fields have already been read, matching the write
    // order; the Message class loader lets the parcel create the concrete type.
    message = parcel.readParcelable(Message.class.getClassLoader());
  }

  public FetchMessageResult(DataFreshnessResult dataFreshness, Message message, long timestamp)
  {
    super(dataFreshness, timestamp);
    this.message = message;
  }

  public Message getMessage()
  {
    return message;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    // The message goes last because the Parcel constructor reads it after the base fields.
    parcel.writeParcelable(message, flags);
  }
}
