/*
 * Typed MqttMessage for UNSUBSCRIBE. It pairs the message id header with a payload of topic names
 * to drop, and returns both cast to their concrete types.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class UnsubscribeMqttMessage extends MqttMessage {

    public UnsubscribeMqttMessage(
            FixedHeader fixedHeader,
            MessageIdVariableHeader messageIdVariableHeader,
            UnsubscribePayload unsubscribePayload) {
        super(fixedHeader, messageIdVariableHeader, unsubscribePayload);
    }

    @Override
    public MessageIdVariableHeader getVariableHeader() {
        return (MessageIdVariableHeader) super.getVariableHeader();
    }

    @Override
    public UnsubscribePayload getPayload() {
        return (UnsubscribePayload) super.getPayload();
    }
}
