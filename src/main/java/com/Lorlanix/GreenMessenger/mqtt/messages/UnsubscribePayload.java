/*
 * Holds the topic names decoded from an UNSUBSCRIBE as an immutable copy of the caller's list.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class UnsubscribePayload {

    @SuppressWarnings("unused")
    private final ImmutableList<String> topics;

    public UnsubscribePayload(List<String> topics) {
        this.topics = ImmutableList.copyOf(topics);
    }

}
