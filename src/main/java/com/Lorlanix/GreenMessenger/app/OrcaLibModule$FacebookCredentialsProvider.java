/*
 * Provides FacebookCredentials by delegating to the OrcaAuthenticationManager that the module
 * resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.google.inject.Provider;

class OrcaLibModule$FacebookCredentialsProvider implements
		Provider<FacebookCredentials> {

	final OrcaLibModule module;

	OrcaLibModule$FacebookCredentialsProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FacebookCredentials get() {
		// Nothing is constructed here: each call hands back whatever credentials the manager holds
		// at that moment, so the result follows its login state.
		return module
				.getInstance(OrcaAuthenticationManager.class).getCredentials();
	}
}
