package com.Lorlanix.GreenMessenger.activity;

/**
 * Shared by the activity bases; handleException is true when some listener handled it.
 */
public interface FbActivityish {
  boolean handleException(Exception exception);
  String getName();
}
