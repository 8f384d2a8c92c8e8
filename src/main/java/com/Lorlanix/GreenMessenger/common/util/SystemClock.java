/*
 * Implements Clock by returning System.currentTimeMillis.
 */
package com.Lorlanix.GreenMessenger.common.util;

public class SystemClock implements Clock {
	@Override
	public long nowMillis() {
		return System.currentTimeMillis();
	}
}
