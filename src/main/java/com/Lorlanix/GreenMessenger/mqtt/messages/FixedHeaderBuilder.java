/*
 * Fluent builder for a fixed header. MessageDecoder fills in the type, dup, QoS and retain fields
 * unpacked from the first byte, plus the decoded remaining length, then build() passes the builder
 * to the FixedHeader constructor.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class FixedHeaderBuilder {

    private int  messageType;
    private boolean dup;
    /**
     * Two-bit QoS level from 0 to 3, taken from bits 1 and 2 of the first byte.
     */
    private int     qos;
    private boolean retain;
    /**
     * Starts at -1, so a header built without setRemainingLength carries -1 rather than a real
     * length of 0.
     */
    private int     remainingLength = -1;

    public int getMessageType() {
        return messageType;
    }

    public FixedHeaderBuilder setMessageType(int messageType) {
        this.messageType = messageType;
        return this;
    }

    public FixedHeaderBuilder setDup(boolean dup) {
        this.dup = dup;
        return this;
    }

    public FixedHeaderBuilder setQos(int qos) {
        this.qos = qos;
        return this;
    }

    public FixedHeaderBuilder setRetain(boolean retain) {
        this.retain = retain;
        return this;
    }

    public boolean isDup() {
        return dup;
    }

    public int getQos() {
        return qos;
    }

    public FixedHeaderBuilder setRemainingLength(int remainingLength) {
        this.remainingLength = remainingLength;
        return this;
    }

    public boolean isRetain() {
        return retain;
    }

    public int getRemainingLength() {
        return remainingLength;
    }

    public FixedHeader build() {
        return new FixedHeader(this);
    }
}
