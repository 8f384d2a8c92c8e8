/*
 * Holds an immutable request for a list of threads: a data freshness, a timestamp and a limit,
 * built with FetchThreadsParamsBuilder or read from a Parcel. The parcel holds the freshness as a
 * string, then the timestamp as a long, then the limit as an int.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.concurrent.Immutable;

@Immutable
public class FetchThreadsParams
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<FetchThreadsParams> CREATOR = new android.os.Parcelable.Creator<FetchThreadsParams>()
    {

        @Override
        public FetchThreadsParams createFromParcel(Parcel parcel)
        {
            return new FetchThreadsParams(parcel);
        }

        @Override
        public FetchThreadsParams[] newArray(int size)
        {
            return new FetchThreadsParams[size];
        }
    };
    private final DataFreshnessParam dataFreshness;
    private final long timestamp;
    private final int limit;

    /**
     * This follows writeToParcel's order; valueOf depends on DataFreshnessParam.toString()
     * returning the constant name.
     */
    private FetchThreadsParams(Parcel parcel)
    {
        dataFreshness = DataFreshnessParam.valueOf(parcel.readString());
        timestamp = parcel.readLong();
        limit = parcel.readInt();
    }

    /**
     * The builder's values are copied into final fields, so changing the builder afterwards does
     * not affect this object.
     */
    FetchThreadsParams(FetchThreadsParamsBuilder builder)
    {
        dataFreshness = builder.getDataFreshness();
        timestamp = builder.getTimestamp();
        limit = builder.getLimit();
    }

    public static FetchThreadsParamsBuilder newBuilder()
    {
        return new FetchThreadsParamsBuilder();
    }

    public DataFreshnessParam getDataFreshness()
    {
        return dataFreshness;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public int getLimit()
    {
        return limit;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // toString is called on dataFreshness, so params built without setDataFreshness cannot be
        // parceled.
        parcel.writeString(dataFreshness.toString());
        parcel.writeLong(timestamp);
        parcel.writeInt(limit);
    }
}
