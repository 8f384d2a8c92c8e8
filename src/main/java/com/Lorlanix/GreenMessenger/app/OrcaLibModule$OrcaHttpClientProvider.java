/*
 * Creates the OrcaHttpClient through the static OrcaHttpClients factory rather than a constructor,
 * passing it the HTTP client settings held by OrcaConfig, the module's context and the injector's
 * OrcaCookieStore.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.http.OrcaCookieStore;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpClient;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpClients;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.google.inject.Provider;

class OrcaLibModule$OrcaHttpClientProvider implements Provider<OrcaHttpClient> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaHttpClientProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaHttpClient get() {
	   return OrcaHttpClients.create(module.getInstance(OrcaConfig.class).getHttpClientConfig(), module.context, module.getInstance(OrcaCookieStore.class));
    }
}
