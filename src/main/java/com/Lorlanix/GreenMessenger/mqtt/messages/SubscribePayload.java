/*
 * Holds the subscribed topics as an immutable copy, so later changes to the caller's list do not
 * reach it; null elements fail on construction.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class SubscribePayload {

    private final ImmutableList<SubscribeTopic> subscribeTopics;

    public SubscribePayload(List<SubscribeTopic> subscribeTopics) {
        this.subscribeTopics = ImmutableList.copyOf(subscribeTopics);
    }

    public ImmutableList<SubscribeTopic> getSubscribeTopics() {
        return subscribeTopics;
    }

}
