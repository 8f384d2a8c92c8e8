/*
 * Supplies NotificationSettingsUtil, building a new instance on every get() call around the
 * OrcaSharedPreferences resolved from the injector and nothing else.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.notify.NotificationSettingsUtil;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$NotificationSettingsUtilProvider implements Provider<NotificationSettingsUtil> {

	final OrcaLibModule module;

    OrcaLibModule$NotificationSettingsUtilProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public NotificationSettingsUtil get() {
	   return new NotificationSettingsUtil(module.getInstance(OrcaSharedPreferences.class));
    }
}
