/*
 * Typed MqttMessage for CONNECT: it stores the decoded connect variable header and payload in the
 * base class and casts them back on read, so callers need no casts.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnectMqttMessage extends MqttMessage {

    public ConnectMqttMessage(FixedHeader fixedHeader, ConnectVariableHeader variableHeader, ConnectPayload payload) {
        super(fixedHeader, variableHeader, payload);
    }

    @Override
    public ConnectVariableHeader getVariableHeader() {
        return (ConnectVariableHeader) super.getVariableHeader();
    }

    @Override
    public ConnectPayload getPayload() {
        return (ConnectPayload) super.getPayload();
    }
}
