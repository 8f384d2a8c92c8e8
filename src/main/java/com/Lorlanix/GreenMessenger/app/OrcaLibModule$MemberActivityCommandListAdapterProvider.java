/*
 * Supplies the CommandListAdapter nested in MemberActivity, building a new adapter on each get()
 * call around a LayoutInflater that the module resolves from the injector, with no context passed
 * directly.
 */
package com.Lorlanix.GreenMessenger.app;

import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.member.MemberActivity;
import com.google.inject.Provider;

class OrcaLibModule$MemberActivityCommandListAdapterProvider implements Provider<MemberActivity.CommandListAdapter> {

	final OrcaLibModule module;

    OrcaLibModule$MemberActivityCommandListAdapterProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MemberActivity.CommandListAdapter get() {
	   return new MemberActivity.CommandListAdapter(module.getInstance(LayoutInflater.class));
    }
}
