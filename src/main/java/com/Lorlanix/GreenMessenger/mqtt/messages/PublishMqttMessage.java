/*
 * Typed MqttMessage for PUBLISH. Its variable header holds the topic and packet id. Its payload is
 * the raw byte array read up to the end of the remaining length.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class PublishMqttMessage extends MqttMessage {

    public PublishMqttMessage(FixedHeader fixedHeader,
                              PublishVariableHeader publishVariableHeader,
                              byte[] payload) {
        super(fixedHeader, publishVariableHeader, payload);
    }

    @Override
    public PublishVariableHeader getVariableHeader() {
        return (PublishVariableHeader) super.getVariableHeader();
    }

    @Override
    public byte[] getPayload() {
        return (byte[]) super.getPayload();
    }

}
