/*
 * Typed MqttMessage for SUBACK. It pairs the acknowledged message id with a payload of return
 * codes and casts both back on read.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class SubAckMqttMessage extends MqttMessage {

    public SubAckMqttMessage(FixedHeader fixedHeader, MessageIdVariableHeader variableHeader, SubAckPayload payload) {
        super(fixedHeader, variableHeader, payload);
    }

    @Override
    public MessageIdVariableHeader getVariableHeader() {
        return (MessageIdVariableHeader) super.getVariableHeader();
    }

    @Override
    public SubAckPayload getPayload() {
        return (SubAckPayload) super.getPayload();
    }

}
