package com.Lorlanix.GreenMessenger.config;

/**
 * How to reach the push server. Built by OrcaConfig for its provider; no member is called yet.
 */
public class OrcaMqttConfig {
}
