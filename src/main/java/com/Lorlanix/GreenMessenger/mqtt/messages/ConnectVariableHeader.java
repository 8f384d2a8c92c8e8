/*
 * Holds the CONNECT variable header: the protocol version, the user-name, password, will and
 * clean-session flags, the will's QoS and the keep-alive time. All are copied once from a
 * ConnectVariableHeaderBuilder and fixed from then on.
 */
package com.Lorlanix.GreenMessenger.mqtt.messages;

public class ConnectVariableHeader {

	private final int protocolVersion;
	private final boolean hasUserName;
	private final boolean hasPassword;
	private final boolean willRetain;
	private final int willQos;
	private final boolean willFlag;
	private final boolean cleanSession;
	private final int keepAliveTimeSeconds;

	/**
	 * Only code in this package can call this; each value is read from the builder's getter of the
	 * same name.
	 */
	ConnectVariableHeader(ConnectVariableHeaderBuilder builder) {
		this.protocolVersion = builder.getProtocolVersion();
		this.hasUserName = builder.isHasUserName();
		this.hasPassword = builder.isHasPassword();
		this.willRetain = builder.isWillRetain();
		this.willQos = builder.getWillQos();
		this.willFlag = builder.isWillFlag();
		this.cleanSession = builder.isCleanSession();
		this.keepAliveTimeSeconds = builder.getKeepAliveTimeSeconds();
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}

	public boolean isHasUserName() {
		return hasUserName;
	}

	public boolean isHasPassword() {
		return hasPassword;
	}

	public boolean isWillRetain() {
		return willRetain;
	}

	public int getWillQos() {
		return willQos;
	}

	public boolean isWillFlag() {
		return willFlag;
	}

	public boolean isCleanSession() {
		return cleanSession;
	}

	public int getKeepAliveTimeSeconds() {
		return keepAliveTimeSeconds;
	}
}
