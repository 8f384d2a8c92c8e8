/*
 * Holds a friends request in one of two modes: a page given by a limit and a cursor, or a single
 * user id. The static factories are the only public way to create one, and a null userId marks the
 * paged mode. The parcel holds the limit, the cursor and the boxed user id, in that order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

public class GetFriendsParams
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<GetFriendsParams> CREATOR = new android.os.Parcelable.Creator<GetFriendsParams>()
    {

        @Override
        public GetFriendsParams createFromParcel(Parcel parcel)
        {
            return new GetFriendsParams(parcel);
        }

        @Override
        public GetFriendsParams[] newArray(int size)
        {
            return new GetFriendsParams[size];
        }
    };
    private final int limit;
    private final String cursor;
    /**
     * A boxed Long is used so that null can mean a paged request.
     */
    private final Long userId;
    
    private GetFriendsParams(int limit, String cursor, Long userId)
    {
        this.limit = limit;
        this.cursor = cursor;
        this.userId = userId;
    }
    
    GetFriendsParams(Parcel parcel)
    {
        limit = parcel.readInt();
        cursor = parcel.readString();
        // readValue reads a type tag followed by the value, so a null written by writeValue comes
        // back as null and the paged mode survives the parcel.
        userId = (Long) parcel.readValue(Long.class.getClassLoader());
    }
    
    public static GetFriendsParams forPage(int limit, String cursor)
    {
        // For example, forPage(25, null) gives a limit of 25, no cursor and hasUserId() false.
        return new GetFriendsParams(limit, cursor, null);
    }
    
    public static GetFriendsParams forUser(long userId)
    {
        // A user request has no limit, marked as -1, and no cursor.
        return new GetFriendsParams(-1, null, Long.valueOf(userId));
    }
    
    public int getLimit()
    {
        return limit;
    }
    
    public String getCursor()
    {
        return cursor;
    }
    
    public boolean hasUserId()
    {
        return userId != null;
    }
    
    /**
     * Call this only when hasUserId() is true, because unboxing a null Long throws
     * NullPointerException.
     */
    public long getUserId()
    {
        return userId;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(limit);
        parcel.writeString(cursor);
        // userId is null for paged requests
        parcel.writeValue(userId);
    }
}
