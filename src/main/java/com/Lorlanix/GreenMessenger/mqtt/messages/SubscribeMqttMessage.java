/*
 * Typed MqttMessage for SUBSCRIBE. It pairs the message id header with a payload listing requested
 * topics and their QoS levels, and returns both already cast to their concrete types.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class SubscribeMqttMessage extends MqttMessage {

    public SubscribeMqttMessage(
            FixedHeader fixedHeader,
            MessageIdVariableHeader messageIdVariableHeader,
            SubscribePayload subscribePayload) {
        super(fixedHeader, messageIdVariableHeader, subscribePayload);
    }

    @Override
    public MessageIdVariableHeader getVariableHeader() {
        return (MessageIdVariableHeader) super.getVariableHeader();
    }

    @Override
    public SubscribePayload getPayload() {
        return (SubscribePayload) super.getPayload();
    }

}
