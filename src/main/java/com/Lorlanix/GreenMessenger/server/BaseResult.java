package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * What every fetch result carries: where its data came from and how fresh it is, and the time
 * (ms) the data was current.
 */
public abstract class BaseResult implements Parcelable {
  private final DataFreshnessResult dataFreshness;
  private final long timestamp;

  protected BaseResult(DataFreshnessResult dataFreshness, long timestamp) {
    this.dataFreshness = dataFreshness;
    this.timestamp = timestamp;
  }

  protected BaseResult(Parcel parcel) {
    dataFreshness = DataFreshnessResult.valueOf(parcel.readString());
    timestamp = parcel.readLong();
  }

  public DataFreshnessResult getDataFreshness() {
    return dataFreshness;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Copies a list read back from a parcel. A null list, as the EMPTY results hold, stays null.
   */
  protected static <T> ImmutableList<T> copyOrNull(List<T> list) {
    return list != null ? ImmutableList.copyOf(list) : null;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(dataFreshness.name());
    parcel.writeLong(timestamp);
  }
}
