/*
 * Holds a PUBLISH packet's topic name and packet id, which MessageFactory pairs with the raw byte
 * payload in a PublishMqttMessage.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class PublishVariableHeader {

    private final String topicName;
    private final int packetId;

    /**
     * packetId is -1 for a QoS 0 message, which carries none.
     */
    public PublishVariableHeader(String topicName, int packetId) {
        this.topicName = topicName;
        this.packetId = packetId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getPacketId() {
        return packetId;
    }
}
