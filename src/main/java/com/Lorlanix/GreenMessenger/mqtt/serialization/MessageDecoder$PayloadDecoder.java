/*
 * Decodes a message's payload once its variable header has been read. The fixed header's message
 * type chooses the format, and for CONNECT the already decoded variable header's flags decide
 * which fields follow. Every read lowers the inherited remainingLength. The list-style payloads
 * loop until that count reaches zero, and MessageDecoder rejects a message whose count does not
 * end at exactly zero. Types without a case here yield a null payload.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectPayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectPayloadBuilder;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageTypes;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubAckPayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubscribePayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubscribeTopic;
import com.Lorlanix.GreenMessenger.mqtt.messages.UnsubscribePayload;
import com.google.common.collect.Lists;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

class MessageDecoder$PayloadDecoder extends MessageDecoder$BaseDecoder {

    /**
     * Typed as Object; only the CONNECT path casts it, to ConnectVariableHeader.
     */
    private Object variableHeader;

    MessageDecoder$PayloadDecoder(FixedHeader fixedHeader, Object variableHeader, int remainingLength) {
        super(fixedHeader, remainingLength);
        this.variableHeader = variableHeader;
    }

    final Object decodePayload(DataInputStream inputStream)
            throws IOException {
        Object decodedPayload = null;
        // Types with no case here, such as PUBACK or PING, consume no bytes and return null.
        switch (fixedHeader.getMessageType()) {
            case MessageTypes.CONNECT:
                decodedPayload = decodeConnectPayload(inputStream);
                break;
            case MessageTypes.SUBSCRIBE:
                decodedPayload = decodeSubscribePayload(inputStream);
                break;
            case MessageTypes.SUBACK:
                decodedPayload = decodeSubAckPayload(inputStream);
                break;
            case MessageTypes.UNSUBSCRIBE:
                decodedPayload = decodeUnsubscribePayload(inputStream);
                break;
            case MessageTypes.PUBLISH:
                decodedPayload = decodeBytePayload(inputStream);
                break;
        }
        return decodedPayload;
    }

    private ConnectPayload decodeConnectPayload(DataInputStream inputStream) throws IOException {
        ConnectVariableHeader connectVariableHeader = (ConnectVariableHeader) variableHeader;

        String clientId = readString(inputStream);
        String willTopic = null;
        String willMessage = null;
        // Will topic and will message are present only when the will flag is set, and they are
        // read as a pair, topic first.
        if (connectVariableHeader.isWillFlag()) {
            willTopic = readString(inputStream);
            willMessage = readString(inputStream);
        }

        String username = null;
        String password = null;
        // Username and password are read only while bytes remain. A CONNECT whose flags announce
        // them but which ends after the client id therefore gets null for both and does not read
        // beyond its own length.
        if (remainingLength > 0) {
            if (connectVariableHeader.isHasUserName()) {
                username = readString(inputStream);
            }

            // The password comes after the username, in payload order.
            if (connectVariableHeader.isHasPassword()) {
                password = readString(inputStream);
            }
        }

        ConnectPayloadBuilder builder = new ConnectPayloadBuilder();
        builder.setClientId(clientId);
        builder.setWillTopic(willTopic);
        builder.setWillMessage(willMessage);
        builder.setUsername(username);
        builder.setPassword(password);
        return builder.build();
    }

    private SubscribePayload decodeSubscribePayload(DataInputStream inputStream) throws IOException {
        List<SubscribeTopic> subscribeTopics = Lists.newArrayList();
        // Each entry is a length-prefixed topic followed by one QoS byte; e.g. topic "a/b" costs 2
        // + 3 + 1 = 6 bytes. If the last entry overshoots, the count goes negative, the loop ends,
        // and MessageDecoder's final check rejects the message.
        while (remainingLength > 0) {
            String topicName = readString(inputStream);
            int qos = inputStream.readUnsignedByte();
            remainingLength--;
            subscribeTopics.add(new SubscribeTopic(topicName, qos));
        }
        return new SubscribePayload(subscribeTopics);
    }

    private SubAckPayload decodeSubAckPayload(DataInputStream inputStream) throws IOException {
        List<Integer> returnCodes = Lists.newArrayList();
        while (remainingLength > 0) {
            // Only the low two bits are kept, so a byte of 0x81 is stored as 1 and 0x80 as 0.
            int returnCode = inputStream.readUnsignedByte() & 3;
            remainingLength--;
            returnCodes.add(returnCode);
        }
        return new SubAckPayload(returnCodes);
    }

    private UnsubscribePayload decodeUnsubscribePayload(DataInputStream inputStream) throws IOException {
        List<String> unsubscribeTopics = Lists.newArrayList();
        // Each entry is a topic name only, costing two length bytes plus its UTF-8 byte length.
        while (remainingLength > 0) {
            String topicName = readString(inputStream);
            unsubscribeTopics.add(topicName);
        }

        return new UnsubscribePayload(unsubscribeTopics);
    }

    private byte[] decodeBytePayload(DataInputStream inputStream) throws IOException {
        // A negative count here means the variable header consumed more bytes than the fixed
        // header announced.
        if (remainingLength < 0) {
            throw new IOException("Invalid payload length");
        }
        byte[] bytes = new byte[remainingLength];
        inputStream.readFully(bytes);
        // Every remaining byte belongs to the payload, so the count is zeroed to pass
        // MessageDecoder's final check.
        remainingLength = 0;
        return bytes;
    }
}
