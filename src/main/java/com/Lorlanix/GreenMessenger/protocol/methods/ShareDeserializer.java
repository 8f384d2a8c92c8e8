package com.Lorlanix.GreenMessenger.protocol.methods;

/**
 * Reads links shared in messages. MessageDeserializer holds it; the app's Message keeps no
 * shares, so no member is called yet.
 */
public class ShareDeserializer {
}
