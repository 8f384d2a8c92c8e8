/*
 * Lets an exception hand over an extra Parcelable payload alongside itself.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcelable;

public interface ExceptionWithExtraData
{

  Parcelable getExtraData();
}
