/*
 * Builds a new FriendListPickerCache per get() call. It receives the module's Clock binding, which
 * lets the cache read the current time through that binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.contacts.picker.FriendListPickerCache;
import com.google.inject.Provider;

class OrcaLibModule$FriendListPickerCacheProvider implements
		Provider<FriendListPickerCache> {

	final OrcaLibModule module;

	OrcaLibModule$FriendListPickerCacheProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FriendListPickerCache get() {
		return new FriendListPickerCache(module.getInstance(Clock.class));
	}
}
