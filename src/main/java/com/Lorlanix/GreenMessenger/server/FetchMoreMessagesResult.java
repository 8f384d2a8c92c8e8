/*
 * Wraps a MessagesCollection from a follow-up message fetch with BaseResult's freshness and
 * timestamp, and moves it across a Parcel. Reading and writing both handle the base fields first
 * and the collection second.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.threads.MessagesCollection;

import javax.annotation.concurrent.Immutable;

/**
 * Every field here is final and set once, either from the constructor arguments or from the
 * parcel.
 */
@Immutable
public class FetchMoreMessagesResult extends BaseResult implements Parcelable
{

  public static final Parcelable.Creator<FetchMoreMessagesResult> CREATOR = new Parcelable.Creator<FetchMoreMessagesResult>()
  {

    @Override
    public FetchMoreMessagesResult createFromParcel(Parcel parcel)
    {
      return new FetchMoreMessagesResult(parcel);
    }

    @Override
    public FetchMoreMessagesResult[] newArray(int size)
    {
      return new FetchMoreMessagesResult[size];
    }
  };
  private final MessagesCollection messages;

  FetchMoreMessagesResult(Parcel parcel)
  {
    super(parcel);
    // This read must come after super(parcel) because writeToParcel writes the base fields before
    // the collection; reversing either side would misread every field.
    messages = parcel.readParcelable(MessagesCollection.class.getClassLoader());
  }

  public FetchMoreMessagesResult(DataFreshnessResult dataFreshness, MessagesCollection messages, long timestamp)
  {
    super(dataFreshness, timestamp);
    this.messages = messages;
  }

  public MessagesCollection getMessages()
  {
    return messages;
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
    // The order must stay in step with the Parcel constructor: base fields, then messages.
    parcel.writeParcelable(messages, flags);
  }
}
