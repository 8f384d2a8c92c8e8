package com.Lorlanix.GreenMessenger.mqtt;

/**
 * The SSL setup of the MQTT connection; its provider only hands it to MqttConnectionManager.
 */
public class MqttSsl {
}
