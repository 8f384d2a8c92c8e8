/*
 * One topic of a SUBSCRIBE request with the QoS asked for it, both fixed at construction.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class SubscribeTopic {

    private final String topicName;
    private final int qos;

    public SubscribeTopic(String topicName, int qos) {
        this.topicName = topicName;
        this.qos = qos;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getQos() {
        return qos;
    }
}
