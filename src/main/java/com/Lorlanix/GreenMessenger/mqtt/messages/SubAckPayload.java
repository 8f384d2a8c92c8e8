/*
 * Holds SUBACK return codes as an immutable copy of the given list; the decoder masks each code to
 * 0 through 3.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class SubAckPayload {

    private final ImmutableList<Integer> returnCodes;

    public SubAckPayload(List<Integer> returnCodes) {
        this.returnCodes = ImmutableList.copyOf(returnCodes);
    }

    public ImmutableList<Integer> getReturnCodes() {
        return returnCodes;
    }
}
