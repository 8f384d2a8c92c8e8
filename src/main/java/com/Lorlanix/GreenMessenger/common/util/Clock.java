/*
 * A source of the current time in milliseconds; SystemClock implements it with the system clock.
 */
package com.Lorlanix.GreenMessenger.common.util;

public interface Clock {
	public long nowMillis();
}
