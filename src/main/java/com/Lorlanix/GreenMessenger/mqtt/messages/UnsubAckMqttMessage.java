/*
 * Typed UNSUBACK message whose only constructor, protected, passes null for the fixed header,
 * variable header and payload.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class UnsubAckMqttMessage extends MqttMessage {

    @Override
    public MessageIdVariableHeader getVariableHeader() {
        return (MessageIdVariableHeader) super.getVariableHeader();
    }

    protected UnsubAckMqttMessage() {
        super(null, null, null);
    }

}
