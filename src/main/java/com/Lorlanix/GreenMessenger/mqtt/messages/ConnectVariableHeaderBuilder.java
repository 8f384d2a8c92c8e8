/*
 * Fluent builder for the CONNECT variable header. The decoder sets the protocol version, the
 * keep-alive time and six flags unpacked from the connect-flags byte, then build() passes the
 * builder to the ConnectVariableHeader constructor. Fields never set keep Java defaults, false or
 * 0.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnectVariableHeaderBuilder {
	/**
	 * The decoder reads this with a signed byte read, so a value above 127 arrives negative.
	 */
	private int protocolVersion;
	private boolean hasUserName;
	private boolean hasPassword;
	private boolean willRetain;
	/**
	 * Two-bit value from 0 to 3, taken from bits 3 and 4 of the flags byte; e.g. flags 0x0C give
	 * (0x0C & 0x18) >> 3 = 1.
	 */
	private int willQos;
	private boolean willFlag;
	private boolean cleanSession;
	/**
	 * Built from two big-endian unsigned bytes, so it ranges from 0 to 65535.
	 */
	private int keepAliveTimeSeconds;

	public int getProtocolVersion() {
		return protocolVersion;
	}

	public ConnectVariableHeaderBuilder setProtocolVersion(int protocolVersion) {
		this.protocolVersion = protocolVersion;
		return this;
	}

	public ConnectVariableHeaderBuilder setHasUserName(boolean hasUserName) {
		this.hasUserName = hasUserName;
		return this;
	}

	public ConnectVariableHeaderBuilder setWillQos(int willQos) {
		this.willQos = willQos;
		return this;
	}

	public ConnectVariableHeaderBuilder setHasPassword(boolean hasPassword) {
		this.hasPassword = hasPassword;
		return this;
	}

	public boolean isHasUserName() {
		return hasUserName;
	}

	public ConnectVariableHeaderBuilder setKeepAliveTimeSeconds(int keepAliveTimeSeconds) {
		this.keepAliveTimeSeconds = keepAliveTimeSeconds;
		return this;
	}

	public ConnectVariableHeaderBuilder setWillFlag(boolean willFlag) {
		this.willFlag = willFlag;
		return this;
	}

	public boolean isHasPassword() {
		return hasPassword;
	}

	public ConnectVariableHeaderBuilder setWillRetain(boolean willRetain) {
		this.willRetain = willRetain;
		return this;
	}

	public boolean isWillFlag() {
		return willFlag;
	}

	public ConnectVariableHeaderBuilder setCleanSession(boolean cleanSession) {
		this.cleanSession = cleanSession;
		return this;
	}

	public boolean isWillRetain() {
		return willRetain;
	}

	public int getWillQos() {
		return willQos;
	}

	public boolean isCleanSession() {
		return cleanSession;
	}

	public int getKeepAliveTimeSeconds() {
		return keepAliveTimeSeconds;
	}

	/**
	 * No values or flag combinations are checked before construction.
	 */
	public ConnectVariableHeader build() {
		return new ConnectVariableHeader(this);
	}
}
