/*
 * Mutable fluent builder that gathers the CONNECT payload fields. Each setter returns the builder
 * so calls can chain, and build() passes the builder itself to the ConnectPayload constructor.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnectPayloadBuilder {
    private String clientId;
    /**
     * Stays null unless set; the payload decoder fills will topic and message only when the
     * connect flags have the will flag on.
     */
    private String willTopic;
    private String willMessage;
    /**
     * Username and password stay null when the flags omit them or when no bytes remain after the
     * client id and will fields.
     */
    private String username;
    private String password;

    public ConnectPayloadBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public ConnectPayloadBuilder setWillTopic(String willTopic) {
        this.willTopic = willTopic;
        return this;
    }

    public String getWillTopic() {
        return willTopic;
    }

    public ConnectPayloadBuilder setWillMessage(String willMessage) {
        this.willMessage = willMessage;
        return this;
    }

    public String getWillMessage() {
        return willMessage;
    }

    public ConnectPayloadBuilder setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public ConnectPayloadBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Each call creates a new ConnectPayload from this builder, so repeated calls give separate
     * objects.
     */
    public ConnectPayload build() {
        return new ConnectPayload(this);
    }
}
