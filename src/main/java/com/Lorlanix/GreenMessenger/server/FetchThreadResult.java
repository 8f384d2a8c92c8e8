/*
 * Returns a fetched thread's summary, its messages, a list of users and a single user, on top of
 * BaseResult's freshness and timestamp. EMPTY stands for no data, and the two-argument constructor
 * gives an existing result a new freshness. Parceling writes the base fields, then summary,
 * messages, users and user, and the Parcel constructor reads them back in that order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;

import javax.annotation.concurrent.Immutable;

@Immutable
public class FetchThreadResult extends BaseResult
    implements Parcelable
{

    /**
     * Every payload field is null here and the timestamp is -1; Parcel writes a null Parcelable or
     * list as a marker, so EMPTY can still go through a parcel.
     */
    public static final FetchThreadResult EMPTY = new FetchThreadResult(DataFreshnessResult.NO_DATA, null, null, null, null, -1L);
    public static final android.os.Parcelable.Creator<FetchThreadResult> CREATOR = new android.os.Parcelable.Creator<FetchThreadResult>()
    {

        @Override
        public FetchThreadResult createFromParcel(Parcel parcel)
        {
            return new FetchThreadResult(parcel);
        }

        @Override
        public FetchThreadResult[] newArray(int size)
        {
            return new FetchThreadResult[size];
        }
    };
    private final ThreadSummary threadSummary;
    private final MessagesCollection messages;
    private final ImmutableList<User> users;
    /**
     * This is separate from the users list and can be null, as in EMPTY.
     */
    private final User user;

    FetchThreadResult(Parcel parcel)
    {
        super(parcel);
        threadSummary = parcel.readParcelable(ThreadSummary.class.getClassLoader());
        messages = parcel.readParcelable(MessagesCollection.class.getClassLoader());
        // readArrayList gives null for a list that was written as null, and copyOrNull receives
        // that result.
        users = copyOrNull(parcel.readArrayList(User.class.getClassLoader()));
        user = parcel.readParcelable(User.class.getClassLoader());
    }

    /**
     * This keeps every value of the given result except the freshness and reuses the same object
     * references.
     */
    public FetchThreadResult(DataFreshnessResult dataFreshness, FetchThreadResult result)
    {
        this(dataFreshness, result.getThreadSummary(), result.getMessages(), result.getUsers(), result.getUser(), result.getTimestamp());
    }

    /**
     * The timestamp goes to BaseResult, and the rest is stored here as given.
     */
    public FetchThreadResult(DataFreshnessResult dataFreshness, ThreadSummary threadSummary, MessagesCollection messages, ImmutableList<User> users, User user, long timestamp)
    {
        super(dataFreshness, timestamp);
        this.threadSummary = threadSummary;
        this.messages = messages;
        this.users = users;
        this.user = user;
    }

    public ThreadSummary getThreadSummary()
    {
        return threadSummary;
    }

    public ImmutableList<User> getUsers()
    {
        return users;
    }

    public User getUser()
    {
        return user;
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
        // The base fields must go first because the Parcel constructor calls super(parcel) before
        // reading anything else.
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(threadSummary, flags);
        parcel.writeParcelable(messages, flags);
        parcel.writeList(users);
        parcel.writeParcelable(user, flags);
    }

}
