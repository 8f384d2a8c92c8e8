package com.Lorlanix.GreenMessenger.server;

/**
 * Where the data of a fetch result came from.
 */
public enum DataFreshnessResult {
  FROM_SERVER,
  /** From the cache, and it may be out of date. */
  FROM_CACHE_STALE,
  NO_DATA,
}
