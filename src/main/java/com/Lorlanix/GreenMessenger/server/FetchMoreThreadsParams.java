/*
 * Carries a timestamp and a count for a request for more threads, and parcels them as a long
 * followed by an int.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

public class FetchMoreThreadsParams
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<FetchMoreThreadsParams> CREATOR = new android.os.Parcelable.Creator<FetchMoreThreadsParams>()
    {

        @Override
        public FetchMoreThreadsParams createFromParcel(Parcel parcel)
        {
            return new FetchMoreThreadsParams(parcel);
        }

        @Override
        public FetchMoreThreadsParams[] newArray(int size)
        {
            return new FetchMoreThreadsParams[size];
        }
    };
    private final int count;
    private final long timestamp;
    
    /**
     * The arguments come in the order timestamp then count, which differs from the field
     * declaration order; both are numeric, so swapping them still compiles, and in one direction
     * it passes the long timestamp into the int count.
     */
    public FetchMoreThreadsParams(long timestamp, int count)
    {
        this.timestamp = timestamp;
        this.count = count;
    }
    
    FetchMoreThreadsParams(Parcel parcel)
    {
        // This reads the long before the int because writeToParcel writes timestamp and then
        // count; reading them the other way would misalign the whole parcel.
        timestamp = parcel.readLong();
        count = parcel.readInt();
    }
    
    public long getTimestamp()
    {
        return timestamp;
    }
    
    public int getCount()
    {
        return count;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeLong(timestamp);
        parcel.writeInt(count);
    }
}
