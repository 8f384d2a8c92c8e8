/*
 * Base message holding a fixed header plus an untyped variable header and payload. Subclasses
 * override the getters to cast these to concrete types, and MessageFactory builds instances from
 * the parts the decoder returns.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class MqttMessage {
    private final FixedHeader fixedHeader;
    private final Object variableHeader;
    private final Object payload;

    public MqttMessage(FixedHeader fixedHeader,
                       Object variableHeader,
                       Object payload) {
        this.fixedHeader = fixedHeader;
        this.variableHeader = variableHeader;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public Object getVariableHeader() {
        return variableHeader;
    }

    /**
     * Delegates to the fixed header, so a message built with a null fixed header throws
     * NullPointerException here.
     */
    public int getMessageType() {
        return fixedHeader.getMessageType();
    }

    public FixedHeader getFixedHeader() {
        return fixedHeader;
    }
}
