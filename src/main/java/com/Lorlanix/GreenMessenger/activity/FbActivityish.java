package com.Lorlanix.GreenMessenger.activity;

/**
 * Shared by the activity bases; handleException is true when some listener handled it.
 */
public abstract interface FbActivityish {
  public abstract boolean handleException(Exception exception);
  public abstract String getName();
}
