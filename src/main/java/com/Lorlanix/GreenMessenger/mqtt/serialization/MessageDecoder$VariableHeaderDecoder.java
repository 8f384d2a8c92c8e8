/*
 * Decodes the variable header that follows the fixed header, picking the layout from the message
 * type. CONNECT carries protocol name, version, flags byte and keep-alive. CONNACK carries a
 * return code. PUBLISH carries a topic and an optional packet id. The acknowledgement and
 * subscription types carry a bare message id. Reads lower the inherited remainingLength so that
 * MessageDecoder can hand the rest to the payload decoder, and types without a case read nothing
 * and return null.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import com.Lorlanix.GreenMessenger.mqtt.messages.ConnAckVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectVariableHeaderBuilder;
import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageIdVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageTypes;
import com.Lorlanix.GreenMessenger.mqtt.messages.PublishVariableHeader;

import java.io.DataInputStream;
import java.io.IOException;

class MessageDecoder$VariableHeaderDecoder extends MessageDecoder$BaseDecoder {

    MessageDecoder$VariableHeaderDecoder(FixedHeader fixedHeader, int remainingLength) {
        super(fixedHeader, remainingLength);
    }

    final Object decodeVariableHeader(DataInputStream inputStream)
            throws IOException {
        Object decodedVariableHeader = null;
        // PUBREC, PUBREL, PUBCOMP, PING, PINGRESP and DISCONNECT have no case, so nothing is read
        // for them and the header is null.
        switch (fixedHeader.getMessageType()) {
            case MessageTypes.CONNECT:
                decodedVariableHeader = decodeConnectVariableHeader(inputStream);
                break;
            case MessageTypes.CONNACK:
                decodedVariableHeader = decodeConnAckVariableHeader(inputStream);
                break;
            case MessageTypes.PUBLISH:
                decodedVariableHeader = decodePublishVariableHeader(inputStream);
                break;
            case MessageTypes.PUBACK:
                decodedVariableHeader = decodeMessageIdVariableHeader(inputStream);
                break;
            case MessageTypes.SUBSCRIBE:
                decodedVariableHeader = decodeMessageIdVariableHeader(inputStream);
                break;
            case MessageTypes.SUBACK:
                decodedVariableHeader = decodeMessageIdVariableHeader(inputStream);
                break;
            case MessageTypes.UNSUBSCRIBE:
                decodedVariableHeader = decodeMessageIdVariableHeader(inputStream);
                break;
            case MessageTypes.UNSUBACK:
                decodedVariableHeader = decodeMessageIdVariableHeader(inputStream);
                break;
        }
        return decodedVariableHeader;
    }

    private ConnectVariableHeader decodeConnectVariableHeader(DataInputStream inputStream) throws IOException {
        String protoName = readString(inputStream);

        // Any other protocol name closes the given stream before throwing, so no further messages
        // can be read from it.
        if (!"MQIsdp".equals(protoName)) {
            inputStream.close();
            throw new IOException("Invalid input - missing header");
        }
        // Version is read signed and the flags byte unsigned; the two single bytes are subtracted
        // together just below.
        int protocolVersion = inputStream.readByte();
        int b1 = inputStream.readUnsignedByte();
        remainingLength -= 2;
        int keepAliveTimeSeconds = readUnsignedShort(inputStream);

        ConnectVariableHeaderBuilder builder = new ConnectVariableHeaderBuilder();
        builder.setProtocolVersion(protocolVersion);
        // Flag bits from high to low are username 0x80, password 0x40, will retain 0x20, will QoS
        // 0x18, will flag 0x04 and clean session 0x02; bit 0 is ignored. E.g. 0xC2 sets username,
        // password and clean session.
        builder.setHasUserName((b1 & 0x80) == 0x80);
        builder.setHasPassword((b1 & 0x40) == 0x40);
        builder.setWillRetain((b1 & 0x20) == 0x20);
        builder.setWillQos((b1 & 0x18) >> 3);
        builder.setWillFlag((b1 & 0x04) == 0x04);
        builder.setCleanSession((b1 & 0x02) == 0x02);
        builder.setKeepAliveTimeSeconds(keepAliveTimeSeconds);
        return builder.build();
    }

    private ConnAckVariableHeader decodeConnAckVariableHeader(DataInputStream inputStream) throws IOException {
        // The first CONNACK byte is read and discarded; only the second byte, the return code, is
        // kept.
        inputStream.readUnsignedByte();
        byte returnCode = inputStream.readByte();
        // Both bytes were read directly rather than through readUnsignedShort, so they are
        // subtracted by hand.
        remainingLength -= 2;

        return new ConnAckVariableHeader(returnCode);
    }

    private MessageIdVariableHeader decodeMessageIdVariableHeader(DataInputStream inputStream) throws IOException {
        int messageId = readUnsignedShort(inputStream);
        return new MessageIdVariableHeader(messageId);
    }

    private PublishVariableHeader decodePublishVariableHeader(DataInputStream inputStream) throws IOException {
        String topicName = readString(inputStream);

        // -1 stands for a QoS 0 publish, which has no packet id; any QoS above 0 reads a two-byte
        // id after the topic.
        int packetId = -1;
        if (fixedHeader.getQos() > 0) {
            packetId = readUnsignedShort(inputStream);
        }

        return new PublishVariableHeader(topicName, packetId);
    }

}
