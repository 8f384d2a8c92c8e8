/*
 * Picks the message class from the fixed header's type, then casts the decoded variable header and
 * payload to the types that class takes.
 */
package com.Lorlanix.GreenMessenger.mqtt.serialization;

import com.Lorlanix.GreenMessenger.mqtt.messages.ConnAckMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnAckVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectPayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.ConnectVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.FixedHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageIdVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.MessageTypes;
import com.Lorlanix.GreenMessenger.mqtt.messages.MqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.PubAckMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.PublishMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.PublishVariableHeader;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubAckMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubAckPayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubscribeMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.SubscribePayload;
import com.Lorlanix.GreenMessenger.mqtt.messages.UnsubscribeMqttMessage;
import com.Lorlanix.GreenMessenger.mqtt.messages.UnsubscribePayload;

/**
 * Wraps decoded headers and payload in the message class of their type.
 */
public class MessageFactory {

    /**
     * The caller must pass header and payload objects of the types this message type expects; an
     * object of another type fails its cast with a ClassCastException.
     */
    public MqttMessage createMessage(FixedHeader fixedHeader, Object variableHeader, Object payload) {
        switch (fixedHeader.getMessageType()) {
            case MessageTypes.CONNECT:
                return new ConnectMqttMessage(fixedHeader, (ConnectVariableHeader) variableHeader,
                        (ConnectPayload) payload);
            case MessageTypes.CONNACK:
                // CONNACK carries no payload, so the payload argument is not used: type CONNACK
                // with any payload gives a ConnAckMqttMessage built from the two headers alone.
                return new ConnAckMqttMessage(fixedHeader, (ConnAckVariableHeader) variableHeader);
            case MessageTypes.PUBLISH:
                // The PUBLISH payload stays as raw bytes; no decoding happens here.
                return new PublishMqttMessage(fixedHeader, (PublishVariableHeader) variableHeader,
                        (byte[]) payload);
            case MessageTypes.PUBACK:
                // PUBACK, SUBSCRIBE, SUBACK and UNSUBSCRIBE all take MessageIdVariableHeader as
                // their variable header.
                return new PubAckMessage(fixedHeader, (MessageIdVariableHeader) variableHeader);
            case MessageTypes.SUBSCRIBE:
                return new SubscribeMqttMessage(fixedHeader, (MessageIdVariableHeader) variableHeader,
                        (SubscribePayload) payload);
            case MessageTypes.SUBACK:
                return new SubAckMqttMessage(fixedHeader, (MessageIdVariableHeader) variableHeader,
                        (SubAckPayload) payload);
            case MessageTypes.UNSUBSCRIBE:
                return new UnsubscribeMqttMessage(fixedHeader, (MessageIdVariableHeader) variableHeader,
                        (UnsubscribePayload) payload);
            // These four types have no class of their own: the plain MqttMessage keeps the headers
            // and payload as given, uncast.
            case MessageTypes.UNSUBACK:
            case MessageTypes.PING:
            case MessageTypes.PINGRESP:
            case MessageTypes.DISCONNECT:
                return new MqttMessage(fixedHeader, variableHeader, payload);
            default:
                // Any other type value is rejected, and its number goes into the exception
                // message.
                throw new IllegalArgumentException(
                        "Unknown message type: " + fixedHeader.getMessageType());
        }
    }
}
