/*
 * Reads one complete message on each decode() call from a stream set beforehand with
 * setInputStream. It decodes the fixed header first, then the variable header, then the payload,
 * and each stage takes over the remaining byte count left by the one before. The finished parts go
 * to the MessageFactory, which builds the typed message. decode() is synchronized, so concurrent
 * callers cannot interleave reads of the shared stream.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeaderBuilder;
import com.Lorlanix.GreenMessenger.mqtt.messages.MqttMessage;
import com.google.common.base.Preconditions;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageDecoder {

    private DataInputStream inputStream;
    private final MessageFactory messageFactory;

    public MessageDecoder(MessageFactory messageFactory) {
        this.messageFactory = messageFactory;
    }

    private FixedHeader decodeFixedHeader() throws IOException {
        int b1 = inputStream.readUnsignedByte();
        // The high nibble is the type, and the low bits hold dup 0x08, QoS 0x06 and retain 0x01.
        // E.g. 0x32 gives type 3, QoS 1, no dup and no retain.
        int messageType = b1 >> 4;
        boolean dup = (b1 & 0x08) == 0x08;
        int qos = (b1 & 0x06) >> 1;
        boolean retain = (b1 & 0x01) != 0;

        // Decode variable length

        int remainingLength = 0;
        int multiplier = 1;
        int digit;
        int lengthBytes = 0;
        // Remaining length uses 7 bits per byte, least significant first, and a set high bit means
        // another byte follows. E.g. 0xC1 0x02 gives 65 + 2 * 128 = 321. A fifth length byte
        // fails.
        do {
            if (++lengthBytes > 4) {
                throw new IOException("Malformed remaining length");
            }
            digit = inputStream.readUnsignedByte();
            remainingLength += (digit & 127) * multiplier;
            multiplier *= 128;
        } while ((digit & 128) != 0);

        FixedHeaderBuilder builder = new FixedHeaderBuilder();
        builder.setMessageType(messageType);
        builder.setDup(dup);
        builder.setQos(qos);
        builder.setRetain(retain);
        builder.setRemainingLength(remainingLength);
        return builder.build();
    }

    public synchronized MqttMessage decode() throws IOException {
        // setInputStream must be called first; otherwise this throws IllegalArgumentException.
        Preconditions.checkArgument(inputStream != null, "Stream not initialized");
        FixedHeader fixedHeader = decodeFixedHeader();
        int remainingLength = fixedHeader.getRemainingLength();

        MessageDecoder$VariableHeaderDecoder variableHeaderDecoder = new MessageDecoder$VariableHeaderDecoder(fixedHeader, remainingLength);
        Object variableHeader = variableHeaderDecoder.decodeVariableHeader(inputStream);
        // Takes the count left after the variable header so the payload decoder starts from the
        // right number.
        remainingLength = variableHeaderDecoder.remainingLength;

        MessageDecoder$PayloadDecoder payloadDecoder = new MessageDecoder$PayloadDecoder(fixedHeader, variableHeader, remainingLength);
        Object payload = payloadDecoder.decodePayload(inputStream);
        // Any leftover or overshoot between the bytes read and the announced length fails the
        // whole message.
        if (payloadDecoder.remainingLength != 0) {
            throw new IOException("Unexpected bytes remaining in payload");
        }
        return messageFactory.createMessage(fixedHeader, variableHeader, payload);
    }

    public void setInputStream(DataInputStream inputStream) {
        this.inputStream = inputStream;
    }

}
