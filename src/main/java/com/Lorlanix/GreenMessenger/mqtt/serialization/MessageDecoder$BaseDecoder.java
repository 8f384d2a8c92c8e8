/*
 * Reading helpers shared by the header and payload decoders. Each read takes big-endian bytes from
 * the stream and subtracts what it consumed from remainingLength, which MessageDecoder reads back
 * afterwards to pass on or to check.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeader;
import com.google.common.base.Charsets;

import java.io.DataInputStream;
import java.io.IOException;

class MessageDecoder$BaseDecoder {

    protected FixedHeader fixedHeader;
    protected int remainingLength;

    MessageDecoder$BaseDecoder(FixedHeader fixedHeader, int remainingLength) {
        this.fixedHeader = fixedHeader;
        this.remainingLength = remainingLength;
    }

    protected String readString(DataInputStream inputStream) throws IOException {
        int strLen = readUnsignedShort(inputStream);
        byte[] byteStr = new byte[strLen];
        inputStream.readFully(byteStr);

        // Only the string bytes are subtracted here; readUnsignedShort has already subtracted the
        // two length bytes.
        remainingLength -= strLen;
        return new String(byteStr, Charsets.UTF_8.name());
    }

    protected int readUnsignedShort(DataInputStream inputStream) throws IOException {
        int byte1 = inputStream.readUnsignedByte();
        int byte2 = inputStream.readUnsignedByte();
        remainingLength -= 2;
        // Big-endian: bytes 0x01 0x2C give 256 + 44 = 300.
        return byte1 << 8 | byte2;
    }
}
