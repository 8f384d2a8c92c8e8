/*
 * Wraps the current user's User record together with BaseResult's freshness and sync token, so it
 * can be sent across processes as a Parcelable. The user is written after the base fields and read
 * back in that same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.users.User;

/**
 * Result of fetching the current user.
 */
public class GetMeUserResult extends BaseResult implements Parcelable {
    private final User user;

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel dest,final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
    }

    public GetMeUserResult(final DataFreshnessResult dataFreshness,
            final User user, long syncToken) {
        super(dataFreshness, syncToken);
        this.user = user;
    }

    GetMeUserResult(final Parcel in) {
        super(in);
        // The User class loader lets readParcelable find the User type when the parcel is unpacked
        // in another process.
        user = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Returns the user.
     */
    public User getUser() {
        return user;
    }

    public static final Parcelable.Creator<GetMeUserResult> CREATOR = new Parcelable.Creator<GetMeUserResult>() {
        @Override
        public GetMeUserResult createFromParcel(final Parcel in) {
            return new GetMeUserResult(in);
        }

        @Override
        public GetMeUserResult[] newArray(final int size) {
            return new GetMeUserResult[size];
        }
    };

}
