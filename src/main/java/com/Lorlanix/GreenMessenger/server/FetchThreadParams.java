/*
 * Holds an immutable request for one thread: the thread or other-user id, the data freshness, the
 * mark-read flag, a start and end timestamp, and a message limit. Instances come from
 * newBuilder(), the setters on FetchThreadParamsBuilder and build(), or from a Parcel. The seven
 * fields go into the parcel in a fixed order, the boolean as an int and the freshness as its
 * string form.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

public class FetchThreadParams
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<FetchThreadParams> CREATOR = new android.os.Parcelable.Creator<FetchThreadParams>()
    {

        @Override
        public FetchThreadParams createFromParcel(Parcel parcel)
        {
            return new FetchThreadParams(parcel);
        }

        @Override
        public FetchThreadParams[] newArray(int size)
        {
            return new FetchThreadParams[size];
        }
    };
    private final String threadId;
    private final DataFreshnessParam dataFreshness;
    private final boolean markRead;
    private final long startTimestamp;
    private final int messageLimit;
    private final long endTimestamp;
    private final String otherUserId;
    
    /**
     * This reads in the same order writeToParcel writes: threadId, otherUserId, freshness,
     * markRead, startTimestamp, messageLimit, endTimestamp.
     */
    private FetchThreadParams(Parcel parcel)
    {
        threadId = parcel.readString();
        otherUserId = parcel.readString();
        // The string is turned back with valueOf, which only works while dataFreshness.toString()
        // returns the constant's name; writeToParcel calls toString on it, so dataFreshness must
        // be non-null to parcel.
        dataFreshness = DataFreshnessParam.valueOf(parcel.readString());
        // Any nonzero int means true; writeToParcel writes 1 or 0.
        markRead = parcel.readInt() != 0;
        startTimestamp = parcel.readLong();
        messageLimit = parcel.readInt();
        endTimestamp = parcel.readLong();
    }
    
    /**
     * The builder's current values are copied into final fields, so changing the builder later
     * does not alter a params object already built.
     */
    FetchThreadParams(FetchThreadParamsBuilder builder)
    {
        threadId = builder.getThreadId();
        otherUserId = builder.getOtherUserId();
        dataFreshness = builder.getDataFreshness();
        markRead = builder.isMarkRead();
        startTimestamp = builder.getStartTimestamp();
        messageLimit = builder.getMessageLimit();
        endTimestamp = builder.getEndTimestamp();
    }
    
    /**
     * For example, newBuilder().setThreadId(id).build() gives a messageLimit of 50, start and end
     * timestamps of -1, markRead false and a null dataFreshness.
     */
    public static FetchThreadParamsBuilder newBuilder()
    {
        return new FetchThreadParamsBuilder();
    }
    
    public String getThreadId()
    {
        return threadId;
    }
    
    public String getOtherUserId()
    {
        return otherUserId;
    }
    
    public DataFreshnessParam getDataFreshness()
    {
        return dataFreshness;
    }
    
    public boolean isMarkRead()
    {
        return markRead;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    public long getStartTimestamp()
    {
        return startTimestamp;
    }
    
    public int getMessageLimit()
    {
        return messageLimit;
    }
    
    public long getEndTimestamp()
    {
        return endTimestamp;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(threadId);
        parcel.writeString(otherUserId);
        parcel.writeString(dataFreshness.toString());
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and read back with
        // readInt() != 0.
        parcel.writeInt(markRead ? 1 : 0);
        parcel.writeLong(startTimestamp);
        parcel.writeInt(messageLimit);
        parcel.writeLong(endTimestamp);
    }
}
