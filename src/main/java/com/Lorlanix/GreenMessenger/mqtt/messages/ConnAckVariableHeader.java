/*
 * Holds the single return-code byte that the variable header decoder reads as the second byte of a
 * CONNACK.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnAckVariableHeader {

    private final byte returnCode;

    public ConnAckVariableHeader(byte returnCode) {
        this.returnCode = returnCode;
    }

    public byte getReturnCode() {
        return returnCode;
    }
}
