/*
 * Supplies MessageListAdapter instances, each built from the module's context and a LayoutInflater
 * resolved from the injector, with a new adapter on every get() call.
 */
package com.Lorlanix.GreenMessenger.app;

import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.threadview.MessageListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$MessageListAdapterProvider implements Provider<MessageListAdapter> {

	final OrcaLibModule module;

    OrcaLibModule$MessageListAdapterProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MessageListAdapter get() {
	   return new MessageListAdapter(module.getContext(), module.getInstance(LayoutInflater.class));
    }
}
