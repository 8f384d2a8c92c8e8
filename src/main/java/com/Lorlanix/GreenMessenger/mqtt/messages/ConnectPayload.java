/*
 * Holds the string fields of an MQTT CONNECT payload. They are copied once from a
 * ConnectPayloadBuilder and fixed after that, and MessageFactory hands this object into a
 * ConnectMqttMessage.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnectPayload {

    private final String clientId;
    private final String willTopic;
    private final String willMessage;
    private final String username;
    private final String password;

    /**
     * Package-private, so only code in this package, such as the builder, can create one.
     */
    ConnectPayload(ConnectPayloadBuilder builder) {
        this.clientId = builder.getClientId();
        this.willTopic = builder.getWillTopic();
        this.willMessage = builder.getWillMessage();
        this.username = builder.getUsername();
        this.password = builder.getPassword();
    }

    public String getClientId() {
        return clientId;
    }

    public String getWillTopic() {
        return willTopic;
    }

    public String getWillMessage() {
        return willMessage;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
