package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.users.MergeAddressBookHandler;
import com.google.inject.Provider;

class OrcaLibModule$MergeAddressBookHandlerProvider implements Provider<MergeAddressBookHandler> {

	final OrcaLibModule module;

    OrcaLibModule$MergeAddressBookHandlerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MergeAddressBookHandler get() {
	   // The database is the one bound with the UsersDb annotation. The two iterators are passed
	   // as Providers, so they are resolved only when the handler calls get() on them.
	   return new MergeAddressBookHandler((SQLiteDatabase)module.getInstance(android.database.sqlite.SQLiteDatabase.class, com.Lorlanix.GreenMessenger.annotations.UsersDb.class), module.getProvider(com.Lorlanix.GreenMessenger.users.PhoneUserIterator.class), module.getProvider(com.Lorlanix.GreenMessenger.users.FacebookUserIterator.class));
    }
}
