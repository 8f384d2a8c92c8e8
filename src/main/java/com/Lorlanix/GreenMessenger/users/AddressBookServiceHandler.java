/*
 * Runs one address book sync for the service. The steps run in order: fetch friends, store them,
 * merge with the phone's contacts, record the time, broadcast. Any exception from a step leaves
 * handle at once, so the steps after it do not run. In particular, the sync time and the broadcast
 * happen only when every earlier step has succeeded.
 */
package com.Lorlanix.GreenMessenger.users;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbProperties;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.Lorlanix.GreenMessenger.protocol.methods.GetFriendsMethod;
import com.Lorlanix.GreenMessenger.server.GetFriendsParams;
import com.Lorlanix.GreenMessenger.server.GetFriendsResult;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OperationTypes;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.google.inject.Provider;

/**
 * Handler of OrcaService's AddressBook queue. sync_address_book fetches the friends from the
 * server into the users database, clusters them with the phone's contacts again, records the
 * sync time and tells the screens (ACTION_FRIEND_SYNC_PROGRESS). It answers no other type.
 */
public class AddressBookServiceHandler implements OrcaServiceHandler {
    private final Provider<SingleMethodRunner> runnerProvider;
    private final GetFriendsMethod getFriendsMethod;
    private final DbInsertFriendUsersHandler insertFriendUsersHandler;
    private final MergeAddressBookHandler mergeAddressBookHandler;
    private final SQLiteDatabase database;
    private final DbUsersPropertyUtil propertyUtil;
    private final OrcaActivityBroadcaster broadcaster;

    public AddressBookServiceHandler(Provider<SingleMethodRunner> runnerProvider,
            GetFriendsMethod getFriendsMethod, DbInsertFriendUsersHandler insertFriendUsersHandler,
            MergeAddressBookHandler mergeAddressBookHandler, SQLiteDatabase database,
            DbUsersPropertyUtil propertyUtil, OrcaActivityBroadcaster broadcaster) {
        this.runnerProvider = runnerProvider;
        this.getFriendsMethod = getFriendsMethod;
        this.insertFriendUsersHandler = insertFriendUsersHandler;
        this.mergeAddressBookHandler = mergeAddressBookHandler;
        this.database = database;
        this.propertyUtil = propertyUtil;
        this.broadcaster = broadcaster;
    }

    @Override
    public OperationResult handle(final OperationParams operationParams) throws Exception {
        // Any other operation type is refused with an exception, not an empty result.
        if (!OperationTypes.SYNC_ADDRESS_BOOK.equals(operationParams.getType())) {
            throw new UnsupportedOperationException("Unhandled type: " + operationParams.getType());
        }
        GetFriendsResult friends =
                runnerProvider.get().run(getFriendsMethod, GetFriendsParams.forPage(0, null));
        insertFriendUsersHandler.insertFriends(friends.getFriends());
        // The merge runs after the insert so that it clusters against the friends just written.
        mergeAddressBookHandler.mergeAddressBook();
        // Because this comes after both database steps, a failed sync leaves the previous sync
        // time in place.
        propertyUtil.putLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, System.currentTimeMillis());
        broadcaster.broadcast(OrcaActivityBroadcaster.ACTION_FRIEND_SYNC_PROGRESS);
        // The result carries no data; callers learn of the new friends through the database and
        // the broadcast.
        return OperationResult.forSuccess(null);
    }
}
