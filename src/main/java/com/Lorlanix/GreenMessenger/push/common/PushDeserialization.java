/*
 * Keeps what reading a push's message draws on: the data cache, the signed-in user through a
 * provider, a coordinates reader, the send-message manager and a clock. The constructor stores
 * them as given.
 */
package com.Lorlanix.GreenMessenger.push.common;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.location.CoordinatesDeserializer;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

/**
 * Reads the messages that pushes carry. Built by its provider only: it holds what it is given.
 */
public class PushDeserialization {
  private final DataCache dataCache;
  /**
   * A Provider, so the current user is obtained at each get() call instead of being fixed when
   * this object is built.
   */
  private final Provider<User> meUserProvider;
  private final CoordinatesDeserializer coordinatesDeserializer;
  private final SendMessageManager sendMessageManager;
  private final Clock clock;

  public PushDeserialization(DataCache dataCache, Provider<User> meUserProvider,
      CoordinatesDeserializer coordinatesDeserializer, SendMessageManager sendMessageManager,
      Clock clock) {
    this.dataCache = dataCache;
    this.meUserProvider = meUserProvider;
    this.coordinatesDeserializer = coordinatesDeserializer;
    this.sendMessageManager = sendMessageManager;
    this.clock = clock;
  }
}
