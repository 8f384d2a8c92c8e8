/*
 * Message type codes carried in the high four bits of a fixed header's first byte. Both decoders
 * switch on these values to pick how the header and payload are parsed.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class MessageTypes {

    public static final int CONNECT = 1;
    public static final int CONNACK = 2;
    public static final int PUBLISH = 3;
    public static final int PUBACK = 4;
    public static final int PUBREC = 5;
    public static final int PUBREL = 6;
    public static final int PUBCOMP = 7;
    public static final int SUBSCRIBE = 8;
    public static final int SUBACK = 9;
    public static final int UNSUBSCRIBE = 10;
    public static final int UNSUBACK = 11;
    public static final int PING = 12;
    public static final int PINGRESP = 13;
    public static final int DISCONNECT = 14;
}
