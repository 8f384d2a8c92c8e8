/*
 * Holds the 16-bit message id that the decoder reads for PUBACK, SUBSCRIBE, SUBACK, UNSUBSCRIBE
 * and UNSUBACK.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class MessageIdVariableHeader {

    private final int messageId;

    public MessageIdVariableHeader(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
