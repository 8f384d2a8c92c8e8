/*
 * Typed MqttMessage for CONNACK: it holds a fixed header and a ConnAckVariableHeader, passes null
 * as payload, and returns the header already cast.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnAckMqttMessage extends MqttMessage {

    public ConnAckMqttMessage(FixedHeader fixedHeader, ConnAckVariableHeader connAckVariableHeader) {
        super(fixedHeader, connAckVariableHeader, null);
    }

    @Override
    public ConnAckVariableHeader getVariableHeader() {
        return (ConnAckVariableHeader) super.getVariableHeader();
    }
}
