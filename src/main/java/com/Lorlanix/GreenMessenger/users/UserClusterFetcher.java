/*
 * Expands a set of users to every member of the stored clusters they share, then groups the
 * enlarged set in memory. clusterUsers reads cluster membership from the clusters table and sorts
 * the members not yet in hand into Facebook ids and address-book ids. It fetches those users
 * through the two iterators into the same map and passes every user in that map to UserClusterer.
 * clusterInOrder wraps this and orders the clusters by the caller's display order.
 */
package com.Lorlanix.GreenMessenger.users;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.Lorlanix.GreenMessenger.common.util.SqlUtil;
import com.Lorlanix.GreenMessenger.debug.Tracer;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.inject.internal.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to fetch User objects and cluster them.
 */
public class UserClusterFetcher {
  /**
   * Read by position: index 0 is the integer cluster id and index 1 is the UserKey string that
   * UserKey.parse expects.
   */
  private static final String[] clusterColumns = { "cluster_id", "user_key" };

  private final FacebookUserIterator facebookIterator;
  private final PhoneUserIterator phoneIterator;
  private final SQLiteDatabase database;

  public UserClusterFetcher(FacebookUserIterator facebookIterator,
      PhoneUserIterator phoneIterator, SQLiteDatabase database) {
    this.facebookIterator = facebookIterator;
    this.phoneIterator = phoneIterator;
    this.database = database;
  }

  /** Load the members of all clusters that the given users are in from the database. */
  private Multimap<Integer, UserKey> loadClusterMembership(
      final Set<UserKey> userKeys) {
    final String userKeyList = SqlUtil.toSqlList(userKeys);
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    qb.setTables("clusters");
    // The subquery finds each cluster id holding at least one of the given keys, and the outer
    // query returns all rows of those clusters, so members outside userKeys come back too.
    qb.appendWhere("cluster_id IN ( SELECT DISTINCT cluster_id FROM clusters WHERE user_key IN "
        + userKeyList + ")");
    Multimap<Integer, UserKey> clusterMembers = HashMultimap.create();
    Cursor cursor = qb.query(
        database, clusterColumns, null, null, null, null, null);
    try {
      while (cursor.moveToNext()) {
        int clusterId = cursor.getInt(0);
        // parse throws IllegalArgumentException on a stored key that does not split into exactly
        // two colon-separated parts, which ends the whole load after the cursor is closed.
        UserKey userKey = UserKey.parse(cursor.getString(1));
        clusterMembers.put(clusterId, userKey);
      }
    } finally {
      cursor.close();
    }
    return clusterMembers;
  }

  /**
   * Records each cluster member missing from usersWeAlreadyHave under its raw id in the map for
   * its type, and skips other types. A key found in two clusters keeps the last cluster id seen,
   * since put overwrites.
   */
  private void collectMissingUsers(
      Map<UserKey, User> usersWeAlreadyHave, Multimap<Integer, UserKey> clusterMembers,
      Map<String, Integer> missingFacebookIdsToClusterIds,
      Map<String, Integer> missingAddressBookIdsToClusterIds) {
    for (Map.Entry<Integer, Collection<UserKey>> clusterMember : clusterMembers.asMap().entrySet()) {
      int clusterId = clusterMember.getKey();
      for (UserKey userKey : clusterMember.getValue()) {
        User user = usersWeAlreadyHave.get(userKey);
        if (user == null) {
          if (userKey.getType() == User.Type.FACEBOOK) {
            missingFacebookIdsToClusterIds.put(userKey.getId(), clusterId);
          } else if (userKey.getType() == User.Type.ADDRESS_BOOK) {
            missingAddressBookIdsToClusterIds.put(userKey.getId(), clusterId);
          }
        }
      }
    }
  }

  private void fetchFacebookUsers(final Map<String, Integer> fbidsToFetch,
      Map<UserKey, User> userMap) {
    // Only the ids go to the iterator, and each returned user is stored under its own UserKey,
    // replacing any entry already there. start runs before the try, so close runs only once start
    // has returned.
    facebookIterator.start(fbidsToFetch.keySet());
    try {
      while (true) {
        User user = facebookIterator.next();
        if (user == null) {
          break;
        }
        userMap.put(user.getUserKey(), user);
      }
    } finally {
      facebookIterator.close();
    }
  }

  private void fetchPhoneUsers(final Map<String, Integer> phoneIdsToFetch,
      Map<UserKey, User> users) {
    phoneIterator.start(phoneIdsToFetch.keySet());
    try {
      while (true) {
        User user = phoneIterator.next();
        if (user == null) {
          break;
        }
        users.put(user.getUserKey(), user);
      }
    } finally {
      phoneIterator.close();
    }
  }

  /**
   * Orders clusters by the first display user in each, then appends clusters with no display user
   * in clusterUsers order. For example, display order A, B, C with clusters X = {B, D}, Y = {A, C}
   * and Z = {E} gives Y, X, Z: A picks Y, B picks X, C finds Y used, and Z comes last.
   */
  public List<UserCluster> clusterInOrder(Collection<User> usersInDisplayOrder) {

    Map<UserKey, User> allUsers = Maps.newHashMap();
    for (User user : usersInDisplayOrder) {
      allUsers.put(user.getUserKey(), user);
    }

    // clusterUsers adds fetched members to allUsers, a map built here, so the caller's collection
    // is not changed.
    List<UserCluster> clusters = clusterUsers(allUsers);

    Map<UserKey, UserCluster> userToCluster = Maps.newHashMap();
    for (UserCluster cluster : clusters) {
      for (UserInCluster userInCluster : cluster.getUsers()) {
        userToCluster.put(userInCluster.getUser().getUserKey(), cluster);
      }
    }

    Set<UserCluster> usedClusters = Sets.newHashSet();
    List<UserCluster> displayCluster = Lists.newArrayListWithCapacity(clusters.size());
    for (User user : usersInDisplayOrder) {
      UserCluster cluster = userToCluster.get(user.getUserKey());
      if (cluster != null && !usedClusters.contains(cluster)) {
        displayCluster.add(cluster);
        usedClusters.add(cluster);
      }
    }

    for (UserCluster cluster : clusters) {
      if (!usedClusters.contains(cluster)) {
        displayCluster.add(cluster);
      }
    }

    return displayCluster;
  }


  /**
   * Adds fetched cluster members to allUsers itself, so the caller's map grows by each user that
   * was missing. Each phase is timed by its own inner tracer, nested in the outer clusterUsers
   * trace.
   */
  public List<UserCluster> clusterUsers(Map<UserKey, User> allUsers) {
    Tracer tracer = Tracer.start("clusterUsers");
    Tracer tracerInner = Tracer.start("#lookup");
    Multimap<Integer, UserKey> clusterMember = loadClusterMembership(allUsers.keySet());
    tracerInner.stop();

    tracerInner = Tracer.start("#getMissingUserIds");
    Map<String, Integer> missingFacebookIdsToClusterIds = Maps.newHashMap();
    Map<String, Integer> missingAddressBookIdsToClusterIds = Maps.newHashMap();
    collectMissingUsers(allUsers, clusterMember, missingFacebookIdsToClusterIds,
        missingAddressBookIdsToClusterIds);
    tracerInner.stop();

    tracerInner = Tracer.start("#fetchAdditionalFacebookUsers");
    // Each fetch runs only when it has ids to request, so an iterator is never started for an
    // empty set.
    if (!missingFacebookIdsToClusterIds.isEmpty()) {
      fetchFacebookUsers(missingFacebookIdsToClusterIds, allUsers);
    }
    tracerInner.stop();

    tracerInner = Tracer.start("#fetchAdditionalPhoneUsers");
    if (!missingAddressBookIdsToClusterIds.isEmpty()) {
      fetchPhoneUsers(missingAddressBookIdsToClusterIds, allUsers);
    }
    tracerInner.stop();

    tracerInner = Tracer.start("#inMemoryClustering");
    UserClusterer clusterer = new UserClusterer();
    List<UserCluster> results = clusterer.buildClusters(allUsers.values());
    tracerInner.stop();

    tracer.stop();
    return results;
  }
}
