/*
 * Returns a ThreadsCollection plus the related User list from a request for more threads, on top
 * of BaseResult's freshness and timestamp. Writing goes base fields, threads, users, and the
 * Parcel constructor reads in that same order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.threads.ThreadsCollection;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;

public class FetchMoreThreadsResult extends BaseResult
    implements Parcelable
{

    public static final android.os.Parcelable.Creator<FetchMoreThreadsResult> CREATOR = new android.os.Parcelable.Creator<FetchMoreThreadsResult>()
    {

        @Override
        public FetchMoreThreadsResult createFromParcel(Parcel parcel)
        {
            return new FetchMoreThreadsResult(parcel);
        }

        @Override
        public FetchMoreThreadsResult[] newArray(int size)
        {
            return new FetchMoreThreadsResult[size];
        }
    };
    private final ThreadsCollection threads;
    /**
     * An ImmutableList is used here, so callers of getUsers cannot change the list.
     */
    private final ImmutableList<User> users;

    FetchMoreThreadsResult(Parcel parcel)
    {
        super(parcel);
        threads = parcel.readParcelable(ThreadsCollection.class.getClassLoader());
        // The users go out as a plain list through writeList and come back as an ArrayList, so
        // ImmutableList.copyOf turns them back into an immutable list; copyOf rejects null
        // elements.
        users = ImmutableList.copyOf(parcel.readArrayList(User.class.getClassLoader()));
    }

    public FetchMoreThreadsResult(DataFreshnessResult dataFreshness, ThreadsCollection threads, ImmutableList<User> users, long timestamp)
    {
        super(dataFreshness, timestamp);
        this.threads = threads;
        this.users = users;
    }

    public ThreadsCollection getThreads()
    {
        return threads;
    }

    public ImmutableList<User> getUsers()
    {
        return users;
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
        parcel.writeParcelable(threads, flags);
        // writeList records each element's type along with it, which is why the read side passes
        // the User class loader.
        parcel.writeList(users);
    }
}
