package com.Lorlanix.GreenMessenger.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether notifications are on, for the app or for one thread, and if muted, until when (seconds
 * since the epoch; 0 when not muted). Kept in preferences as one number: -1 for off, else the mute
 * end time.
 */
public class NotificationSetting implements Parcelable {
  public static final NotificationSetting ENABLED = new NotificationSetting(true, 0);
  public static final NotificationSetting DISABLED = new NotificationSetting(false, 0);
  public static final NotificationSetting DEFAULT = ENABLED;

  public static final Parcelable.Creator<NotificationSetting> CREATOR =
      new Parcelable.Creator<NotificationSetting>() {
    @Override
    public NotificationSetting createFromParcel(Parcel parcel) {
      return new NotificationSetting(parcel.readInt() != 0, parcel.readLong());
    }

    @Override
    public NotificationSetting[] newArray(int size) {
      return new NotificationSetting[size];
    }
  };

  private final boolean enabled;
  private final long muteUntilSeconds;

  private NotificationSetting(boolean enabled, long muteUntilSeconds) {
    this.enabled = enabled;
    this.muteUntilSeconds = muteUntilSeconds;
  }

  public static NotificationSetting mutedUntil(long muteUntilSeconds) {
    return new NotificationSetting(true, muteUntilSeconds);
  }

  /**
   * Reads what toPrefValue wrote; no value (null) is the default.
   */
  public static NotificationSetting fromPrefValue(String value) {
    if (value == null) {
      return DEFAULT;
    }
    long number = Long.parseLong(value);
    return number < 0 ? DISABLED : number == 0 ? ENABLED : mutedUntil(number);
  }

  public String toPrefValue() {
    return Long.toString(enabled ? muteUntilSeconds : -1);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public long getMuteUntilSeconds() {
    return muteUntilSeconds;
  }

  /**
   * True for a mute that has ended: it no longer holds, and the default takes its place.
   */
  public boolean shouldReset() {
    return muteUntilSeconds != 0 && muteUntilSeconds * 1000 <= System.currentTimeMillis();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(enabled ? 1 : 0);
    parcel.writeLong(muteUntilSeconds);
  }
}
