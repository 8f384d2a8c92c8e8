/*
 * Holds what device push registration works with: the C2DM and MQTT registrars, a provider of
 * service operations, authentication, the network manager, the alarm manager and analytics
 * logging. The constructor stores each reference as given, with no checks.
 */
package com.Lorlanix.GreenMessenger.push;

import android.app.AlarmManager;
import android.content.Context;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.net.OrcaNetworkManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMRegistrar;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttRegistrar;
import com.google.inject.Provider;

/**
 * Registers the device for pushes. Built by its provider only: it holds what it is given.
 */
public class PushManager {
  private final Context context;
  private final C2DMRegistrar c2dmRegistrar;
  private final MqttRegistrar mqttRegistrar;
  /**
   * A Provider rather than one operation, so each use can obtain an operation from it when needed
   * instead of sharing one fixed instance.
   */
  private final Provider<OrcaServiceOperation> operationProvider;
  private final OrcaAuthenticationManager authManager;
  private final OrcaNetworkManager networkManager;
  private final AlarmManager alarmManager;
  private final AnalyticsLogger analyticsLogger;

  /**
   * Stores every collaborator as passed in; a null argument is kept as null and is not rejected
   * here.
   */
  public PushManager(Context context, C2DMRegistrar c2dmRegistrar, MqttRegistrar mqttRegistrar,
      Provider<OrcaServiceOperation> operationProvider, OrcaAuthenticationManager authManager,
      OrcaNetworkManager networkManager, AlarmManager alarmManager,
      AnalyticsLogger analyticsLogger) {
    this.context = context;
    this.c2dmRegistrar = c2dmRegistrar;
    this.mqttRegistrar = mqttRegistrar;
    this.operationProvider = operationProvider;
    this.authManager = authManager;
    this.networkManager = networkManager;
    this.alarmManager = alarmManager;
    this.analyticsLogger = analyticsLogger;
  }
}
