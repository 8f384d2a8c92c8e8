package com.Lorlanix.GreenMessenger.database;

import com.Lorlanix.GreenMessenger.common.util.Clock;

/**
 * A clock based on System.currentTimeMillis that returns values later than any time it has been
 * advanced to, stepping one millisecond past that time while the system time has not passed it.
 */
public class DbClock implements Clock {

  private long lastTime;

  @Override
  public synchronized long nowMillis() {
    long now = System.currentTimeMillis();
    // If the system time has not passed lastTime, this returns lastTime + 1 and stores it. For
    // example, with lastTime 1000 and system time 998, calls return 1001, then 1002.
    if (now <= lastTime) {
      lastTime += 1;
      now = lastTime;
    }
    return now;
  }

  /**
   * Raises the time the clock must stay above to the given value; it never moves back.
   */
  synchronized void advanceTo(long value) {
    lastTime = Math.max(value, lastTime);
  }
}
