/*
 * Builds a MergeAddressBookHandler from the users database and providers for the two user-iterator
 * types, so fresh iterators can be obtained on demand instead of being fixed at construction.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.MergeAddressBookHandler;
import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.google.inject.Provider;

class OrcaLibModule$MergeAddressBookHandlerProvider implements Provider<MergeAddressBookHandler> {

	final OrcaLibModule module;

    OrcaLibModule$MergeAddressBookHandlerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MergeAddressBookHandler get() {
	   // The database is looked up by both its type and the UsersDb annotation, which selects that
	   // annotated SQLiteDatabase binding rather than an unannotated one.
	   return new MergeAddressBookHandler(module.getInstance(SQLiteDatabase.class, UsersDb.class), module.getProvider(PhoneUserIterator.class), module.getProvider(FacebookUserIterator.class));
    }
}
