/*
 * An immutable set of changes for one thread, identified by threadId. It holds a name plus a
 * separate flag for whether the name changed, muted and archived flags, an image and a
 * notification setting. Instances come from a ModifyThreadParamsBuilder, which must supply a
 * thread ID, or from a Parcel via CREATOR. writeToParcel and the Parcel constructor keep the
 * fields in one fixed order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.attachments.MediaResource;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.google.common.base.Preconditions;

import javax.annotation.concurrent.Immutable;

/**
 * Parameters for the modify thread operation.
 */
@Immutable
public class ModifyThreadParams implements Parcelable {
    private final String threadId;
    private final boolean nameChanged;
    private final String threadName;
    private final boolean muted;
    private final MediaResource image;
    private final boolean archived;
    private final NotificationSetting notificationSetting;

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel dest,final int flags) {
        dest.writeString(threadId);
        // Booleans travel as 1 or 0 ints, and the reader treats any nonzero value as true.
        dest.writeInt(nameChanged ? 1 : 0);
        dest.writeString(threadName);
        dest.writeInt(muted ? 1 : 0);
        // writeParcelable records the concrete class ahead of the data, so a null image or
        // notification setting comes back as null.
        dest.writeParcelable(image, flags);
        dest.writeInt(archived ? 1 : 0);
        dest.writeParcelable(notificationSetting, flags);
    }

    ModifyThreadParams(final ModifyThreadParamsBuilder builder) {
        // checkNotNull throws NullPointerException with this message when the builder has no
        // thread ID. All other builder values, null ones included, are taken as given.
        Preconditions.checkNotNull(builder.getThreadId(), "threadid must be specified");
        this.threadId = builder.getThreadId();
        this.nameChanged = builder.getNameChanged();
        this.threadName = builder.getThreadName();
        this.muted = builder.getMuted();
        this.image = builder.getImage();
        this.archived = builder.getArchived();
        this.notificationSetting = builder.getNotificationSetting();
    }

    /**
     * Unlike the builder constructor, this one does not check threadId. Each read mirrors one
     * write in writeToParcel, in the same order.
     */
    private ModifyThreadParams(final Parcel in) {
        this.threadId = in.readString();
        this.nameChanged = in.readInt() != 0;
        this.threadName = in.readString();
        this.muted = in.readInt() != 0;
        this.image = in.readParcelable(MediaResource.class.getClassLoader());
        this.archived = in.readInt() != 0;
        this.notificationSetting = in.readParcelable(NotificationSetting.class.getClassLoader());
    }

    public String getThreadId() {
        return threadId;
    }

    public boolean getNameChanged() {
        return nameChanged;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean getMuted() {
        return muted;
    }

    public MediaResource getImage() {
        return image;
    }

    public boolean getArchived() {
        return archived;
    }

    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public static final Parcelable.Creator<ModifyThreadParams> CREATOR = new Parcelable.Creator<ModifyThreadParams>() {
        @Override
        public ModifyThreadParams createFromParcel(final Parcel in) {
            return new ModifyThreadParams(in);
        }

        @Override
        public ModifyThreadParams[] newArray(final int size) {
            return new ModifyThreadParams[size];
        }
    };
}
