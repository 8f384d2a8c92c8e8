/*
 * Holds an MQTT fixed header, copied from a FixedHeaderBuilder and fixed after that;
 * MessageFactory switches on its message type to pick the message class.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class FixedHeader {

    private final int messageType;
    private final boolean dup;
    private final int qos;
    private final boolean retain;
    /**
     * In MQTT, the byte count of the variable header and payload that follow the fixed header.
     */
    private final int remainingLength;

    FixedHeader(FixedHeaderBuilder builder) {
        this.messageType = builder.getMessageType();
        this.dup = builder.isDup();
        this.qos = builder.getQos();
        this.retain = builder.isRetain();
        this.remainingLength = builder.getRemainingLength();
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isDup() {
        return dup;
    }

    public int getQos() {
        return qos;
    }

    public boolean isRetain() {
        return retain;
    }

    public int getRemainingLength() {
        return remainingLength;
    }
}
