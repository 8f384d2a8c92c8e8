/*
 * Builds a new FacebookUserIterator per get() call. It pairs the users database with the
 * UserSerialization, both taken from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$FacebookUserIteratorProvider implements
		Provider<FacebookUserIterator> {

	final OrcaLibModule module;

	OrcaLibModule$FacebookUserIteratorProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FacebookUserIterator get() {
		// The database is requested under the UsersDb qualifier. A plain SQLiteDatabase binding
		// would not be used here, so the qualified binding must exist.
		return new FacebookUserIterator(module.getInstance(
				SQLiteDatabase.class, UsersDb.class), module
				.getInstance(UserSerialization.class));
	}
}
