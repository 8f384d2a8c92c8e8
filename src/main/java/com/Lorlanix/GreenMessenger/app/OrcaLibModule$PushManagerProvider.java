/*
 * Builds the push manager from the application context, the C2DM and MQTT registrars, service
 * operations, authentication, network state, the alarm service and analytics logging.
 */
package com.Lorlanix.GreenMessenger.app;

import android.app.AlarmManager;
import android.content.Context;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.net.OrcaNetworkManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.push.PushManager;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMRegistrar;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttRegistrar;
import com.google.inject.Provider;

class OrcaLibModule$PushManagerProvider
  implements Provider<PushManager>
{
  final OrcaLibModule module;

  OrcaLibModule$PushManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  /**
   * The arguments are evaluated left to right, so a failure resolving a later dependency such as
   * the analytics logger happens after the registrars have already been resolved. The alarm
   * service comes straight from the context and is cast because getSystemService returns Object.
   */
  @Override
  public PushManager get()
  {
    // Service operations arrive through the FromApplication provider; the C2DM and MQTT
    // registrars, auth, network and analytics objects are all resolved when get() runs.
    return new PushManager(this.module.applicationContext, this.module.getInstance(C2DMRegistrar.class), this.module.getInstance(MqttRegistrar.class), this.module.getProvider(OrcaServiceOperation.class, FromApplication.class), this.module.getInstance(OrcaAuthenticationManager.class), this.module.getInstance(OrcaNetworkManager.class), (AlarmManager)this.module.applicationContext.getSystemService(Context.ALARM_SERVICE), this.module.getInstance(AnalyticsLogger.class));
  }
}
