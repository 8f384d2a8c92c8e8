/*
 * Carries a page of friends from a server fetch: the User objects, a flag for whether more remain,
 * the friend ID strings and a cursor string, on top of the freshness and sync token that
 * BaseResult keeps. It crosses process boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, base fields first, and CREATOR is how the
 * platform rebuilds instances.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;

import javax.annotation.concurrent.Immutable;

/**
 * Result of a get-friends operation.
 */
@Immutable
public class GetFriendsResult extends BaseResult implements Parcelable {
    private final ImmutableList<User> friends;
    private final boolean hasMore;
    private final ImmutableList<String> friendIds;
    private final String cursor;

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel dest,final int flags) {
        // The base class writes its fields first, to match the super(in) call that reads them back
        // first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeList(friends);
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(hasMore ? 1 : 0);
        dest.writeStringList(friendIds);
        dest.writeString(cursor);
    }

    public GetFriendsResult(final DataFreshnessResult dataFreshness,
            final ImmutableList<User> friends, final boolean hasMore,
            final ImmutableList<String> friendIds, final String cursor, long syncToken) {
        super(dataFreshness, syncToken);
        this.friends = friends;
        this.hasMore = hasMore;
        this.friendIds = friendIds;
        this.cursor = cursor;
    }

    GetFriendsResult(final Parcel in) {
        super(in);
        // readArrayList needs the User class loader to rebuild the User entries. The result is
        // then copied into an ImmutableList so the field stays immutable.
        friends = ImmutableList.copyOf(in.readArrayList(User.class.getClassLoader()));
        hasMore = in.readInt() != 0;
        friendIds = ImmutableList.copyOf(in.createStringArrayList());
        cursor = in.readString();
    }

    /**
     * Returns the friends.
     */
    public ImmutableList<User> getFriends() {
        return friends;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ImmutableList<String> getFriendIds() {
        return friendIds;
    }

    public String getCursor() {
        return cursor;
    }

    public static final Parcelable.Creator<GetFriendsResult> CREATOR = new Parcelable.Creator<GetFriendsResult>() {
        @Override
        public GetFriendsResult createFromParcel(final Parcel in) {
            return new GetFriendsResult(in);
        }

        @Override
        public GetFriendsResult[] newArray(final int size) {
            return new GetFriendsResult[size];
        }
    };
}
