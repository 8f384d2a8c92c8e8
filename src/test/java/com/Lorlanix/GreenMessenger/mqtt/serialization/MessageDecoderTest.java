/*
 * Feeds hand-built MQTT byte streams to a MessageDecoder and checks what it returns or throws.
 * decoderFor puts int literals behind a DataInputStream, so each test gets a fresh decoder over a
 * fixed input. The main test packs seven packets back to back and calls decode once per packet, so
 * each call must consume exactly its own bytes or every later cast and assert fails.
 * assertDecodeFails covers four refusals: an over-long remaining length, a length that disagrees
 * with the content, an unknown type and a malformed CONNECT.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Lorlanix.GreenMessenger.mqtt.messages.ConnAckMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageTypes;
import com.Lorlanix.GreenMessenger.mqtt.messages.MqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.PubAckMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.PublishMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubAckMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubscribeMqttMessage;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class MessageDecoderTest {

    private static MessageDecoder decoderFor(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low eight bits, so literals above 127 such as 0xCE or 0xFF can be
            // written as plain ints.
            data[i] = (byte) bytes[i];
        }
        MessageDecoder decoder = new MessageDecoder(new MessageFactory());
        decoder.setInputStream(new DataInputStream(new ByteArrayInputStream(data)));
        return decoder;
    }

    @Test
    public void decodesEachMessageTypeWithItsHeadersAndPayload() throws IOException {
        // Each remaining length counts only the bytes after it. For CONNECT that is 8 for the
        // length-prefixed name, 1 for the version, 1 for the flags and 2 for the keep alive, then
        // five 3-byte strings: 12 + 15 = 27.
        MessageDecoder decoder = decoderFor(
                // CONNECT: MQIsdp v3, user name + password + will (qos 1), clean session, keep alive 60
                0x10, 27, 0, 6, 'M', 'Q', 'I', 's', 'd', 'p', 3, 0xCE, 0, 60,
                0, 1, 'c', 0, 1, 't', 0, 1, 'm', 0, 1, 'u', 0, 1, 'p',
                // CONNACK, return code 5
                0x20, 2, 0, 5,
                // PUBLISH qos 1, topic "a/b", packet id 7, payload "hi"
                0x32, 9, 0, 3, 'a', '/', 'b', 0, 7, 'h', 'i',
                // PUBACK id 7
                0x40, 2, 0, 7,
                // SUBSCRIBE id 9: "x" qos 1, "y" qos 0
                0x82, 10, 0, 9, 0, 1, 'x', 1, 0, 1, 'y', 0,
                // SUBACK id 9: granted 1 and 0
                0x90, 4, 0, 9, 1, 0,
                // PINGREQ
                0xC0, 0);

        // Flag byte 0xCE sets user name, password, will QoS 01, will and clean session, which
        // these asserts read back; the payload strings follow in client id, will topic, will
        // message, user name, password order.
        ConnectMqttMessage connect = (ConnectMqttMessage) decoder.decode();
        assertEquals(3, connect.getVariableHeader().getProtocolVersion());
        assertTrue(connect.getVariableHeader().isHasUserName());
        assertTrue(connect.getVariableHeader().isHasPassword());
        assertEquals(1, connect.getVariableHeader().getWillQos());
        assertTrue(connect.getVariableHeader().isCleanSession());
        assertEquals(60, connect.getVariableHeader().getKeepAliveTimeSeconds());
        assertEquals("c", connect.getPayload().getClientId());
        assertEquals("t", connect.getPayload().getWillTopic());
        assertEquals("m", connect.getPayload().getWillMessage());
        assertEquals("u", connect.getPayload().getUsername());
        assertEquals("p", connect.getPayload().getPassword());

        assertEquals(5, ((ConnAckMqttMessage) decoder.decode()).getVariableHeader().getReturnCode());

        // The PUBLISH payload has no length of its own: 9 minus the 5-byte topic and the 2-byte
        // packet id leaves the 2 bytes of "hi". The QoS 1 comes from bits 1 and 2 of 0x32.
        PublishMqttMessage publish = (PublishMqttMessage) decoder.decode();
        assertEquals(1, publish.getFixedHeader().getQos());
        assertEquals("a/b", publish.getVariableHeader().getTopicName());
        assertEquals(7, publish.getVariableHeader().getPacketId());
        assertArrayEquals(new byte[] {'h', 'i'}, publish.getPayload());

        assertEquals(7, ((PubAckMessage) decoder.decode()).getVariableHeader().getMessageId());

        SubscribeMqttMessage subscribe = (SubscribeMqttMessage) decoder.decode();
        assertEquals(9, subscribe.getVariableHeader().getMessageId());
        assertEquals("y", subscribe.getPayload().getSubscribeTopics().get(1).getTopicName());
        assertEquals(1, subscribe.getPayload().getSubscribeTopics().get(0).getQos());

        SubAckMqttMessage subAck = (SubAckMqttMessage) decoder.decode();
        assertEquals(Integer.valueOf(1), subAck.getPayload().getReturnCodes().get(0));

        MqttMessage ping = decoder.decode();
        assertEquals(MessageTypes.PING, ping.getMessageType());
    }

    @Test
    public void aRemainingLengthOfMoreThanFourBytesIsRefused() {
        // All four 0xFF bytes have the continuation bit set, so a fifth length byte would be
        // needed, which is past the four-byte limit.
        assertDecodeFails(IOException.class, 0x30, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);
    }

    @Test
    public void aLengthThatDisagreesWithTheContentIsRefused() {
        // PUBACK announcing 3 bytes after a 2-byte message id
        assertDecodeFails(IOException.class, 0x40, 3, 0, 7, 0);
    }

    @Test
    public void anUnknownMessageTypeIsRefused() {
        assertDecodeFails(IllegalArgumentException.class, 0xF0, 0);
    }

    @Test
    public void aConnectWithoutTheProtocolNameIsRefused() {
        assertDecodeFails(IOException.class, 0x10, 4, 0, 2, 'X', 'Y');
    }

    /**
     * Passes for any thrown instance of the expected class, so a subclass such as EOFException
     * counts as an IOException; e.toString() names the wrong exception when the check fails.
     */
    private static void assertDecodeFails(Class<? extends Exception> expected, int... bytes) {
        try {
            decoderFor(bytes).decode();
        } catch (Exception e) {
            assertTrue(e.toString(), expected.isInstance(e));
            return;
        }
        throw new AssertionError("decoded");
    }
}
