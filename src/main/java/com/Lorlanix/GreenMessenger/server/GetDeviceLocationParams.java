/*
 * Holds an immutable request for the device location: a timeout in milliseconds, an accuracy value
 * and a force-refresh flag, built with GetDeviceLocationParamsBuilder or read from a Parcel. The
 * parcel holds a long, then an int, then the flag as an int.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDeviceLocationParams
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<GetDeviceLocationParams> CREATOR = new android.os.Parcelable.Creator<GetDeviceLocationParams>()
    {

        @Override
        public GetDeviceLocationParams createFromParcel(Parcel parcel)
        {
            return new GetDeviceLocationParams(parcel);
        }

        @Override
        public GetDeviceLocationParams[] newArray(int size)
        {
            return new GetDeviceLocationParams[size];
        }
    };
    private final long timeoutMs;
    private final int accuracy;
    private final boolean forceRefresh;

    /**
     * This reads in writeToParcel's order: timeoutMs, accuracy, then forceRefresh as readInt() !=
     * 0.
     */
    private GetDeviceLocationParams(Parcel parcel)
    {
        timeoutMs = parcel.readLong();
        accuracy = parcel.readInt();
        forceRefresh = parcel.readInt() != 0;
    }

    /**
     * The builder's values are copied, so a builder can be reused and changed after build().
     */
    GetDeviceLocationParams(GetDeviceLocationParamsBuilder builder)
    {
        timeoutMs = builder.getTimeoutMs();
        accuracy = builder.getAccuracy();
        forceRefresh = builder.isForceRefresh();
    }

    public static GetDeviceLocationParamsBuilder newBuilder()
    {
        return new GetDeviceLocationParamsBuilder();
    }

    public long getTimeoutMs()
    {
        return timeoutMs;
    }

    /**
     * The stored int is widened to long on return.
     */
    public long getAccuracy()
    {
        return accuracy;
    }

    public boolean isForceRefresh()
    {
        return forceRefresh;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeLong(timeoutMs);
        parcel.writeInt(accuracy);
        // The boolean is written as 1 or 0 because it is read back as an int.
        parcel.writeInt(forceRefresh ? 1 : 0);
    }

}
