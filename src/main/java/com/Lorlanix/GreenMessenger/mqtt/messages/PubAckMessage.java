/*
 * Typed MqttMessage for PUBACK: it carries a fixed header and the acknowledged message id with a
 * null payload, and returns the id header already cast.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PubAckMessage extends MqttMessage {

    public PubAckMessage(FixedHeader fixedHeader, MessageIdVariableHeader messageIdVariableHeader) {
        super(fixedHeader, messageIdVariableHeader, null);
    }

    @Override
    public MessageIdVariableHeader getVariableHeader() {
        return (MessageIdVariableHeader) super.getVariableHeader();
    }
}
