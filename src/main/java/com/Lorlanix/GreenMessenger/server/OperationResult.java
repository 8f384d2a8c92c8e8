/*
 * Two factories fill the fields consistently: forSuccess leaves the code and description null, and
 * forError leaves the data null. DeferredOperationResult uses the protected constructor directly.
 * In a Parcel the fields go as an int flag, the result Parcelable, the error code as Serializable
 * and the description, and CREATOR reads them in that order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of an operation: success with its result data, or failure with an error code and
 * message. Travels from the service's queue to the client through ICompletionHandler.
 */
public class OperationResult implements Parcelable {
    private final boolean success;
    private final Parcelable resultData;
    private final ErrorCode errorCode;
    private final String errorDescription;

    protected OperationResult(final boolean success, final Parcelable resultData,
            final ErrorCode errorCode, final String errorDescription) {
        this.success = success;
        this.resultData = resultData;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public static OperationResult forSuccess(final Parcelable resultData) {
        return new OperationResult(true, resultData, null, null);
    }

    public static OperationResult forError(final ErrorCode errorCode, final String errorDescription) {
        return new OperationResult(false, null, errorCode, errorDescription);
    }

    public boolean isSuccess() {
        return success;
    }

    public Parcelable getResultData() {
        return resultData;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written as 1 or 0; reading treats any nonzero int as true.
        dest.writeInt(success ? 1 : 0);
        // writeParcelable stores the data's class name with it so it can be rebuilt, and a null
        // value reads back as null.
        dest.writeParcelable(resultData, flags);
        // The enum travels as a Serializable; the null code of a success reads back as null.
        dest.writeSerializable(errorCode);
        dest.writeString(errorDescription);
    }

    public static final Parcelable.Creator<OperationResult> CREATOR =
            new Parcelable.Creator<OperationResult>() {
        @Override
        public OperationResult createFromParcel(final Parcel in) {
            // The argument order must match writeToParcel. This class's loader is used to find the
            // result data's class when it is rebuilt.
            return new OperationResult(in.readInt() != 0,
                    in.readParcelable(OperationResult.class.getClassLoader()),
                    (ErrorCode) in.readSerializable(), in.readString());
        }

        @Override
        public OperationResult[] newArray(final int size) {
            return new OperationResult[size];
        }
    };
}
