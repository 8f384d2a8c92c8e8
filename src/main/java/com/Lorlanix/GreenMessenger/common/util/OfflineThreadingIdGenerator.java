/*
 * Builds a non-negative long id from the current time shifted left 22 bits, with 22 random low
 * bits, then clearing the sign bit.
 */
package com.Lorlanix.GreenMessenger.common.util;

import java.util.Random;

public class OfflineThreadingIdGenerator {
    private Random random = new Random();

    public long nextId() {
        return (System.currentTimeMillis() << 22 | (random.nextInt() & ((1 << 22) - 1))) &
                0x7FFFFFFFFFFFFFFFL;
    }
}
