package com.Lorlanix.GreenMessenger.users;

import com.Lorlanix.GreenMessenger.common.names.NameNormalizer;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.debug.BLog;
import com.Lorlanix.GreenMessenger.users.UserInCluster.MatchType;
import com.google.common.base.Objects;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-call state lives in fields, so one instance must not run two buildClusters calls at the same
 * time.
 */
public class UserClusterer {
  /* ===========================================
   * Initialized in buildClusters()
     =========================================== */
  private List<UserClusterBuilder> builders;
  private Multimap<String, User> usersByIdentifier;
  private Multimap<String, User> usersByName;
  private Map<User, UserClusterBuilder> builderByUser;
  /**
   * Scratch set reused by findBuilderByName. It is cleared at the start of each call and is not
   * released by buildClusters.
   */
  private Set<User> candidates = Sets.newHashSet();

  /**
   * Collect the connected component of {@param user} and cluster it.
   */
  private void clusterComponent(User user) {
    Set<User> usersInConnComp = Sets.newHashSetWithExpectedSize(4);
    // The visited set stops cycles through shared identifiers.
    collectConnected(user, usersInConnComp, 0 /* depth */);
    clusterRemaining(usersInConnComp);
  }

  /**
   * The first assignment wins: a user already in a builder is never moved, and an attempt to add
   * it to a different builder is only logged.
   */
  private void addToBuilder(User user, UserClusterBuilder builder, MatchType matchType) {
    if (builderByUser.containsKey(user)) {
      if (builderByUser.get(user) != builder) {
        BLog.d("orca:UserClusterer", "Tried adding a user to two clusters");
      }
      return;
    }

    builder.add(user, matchType);
    builderByUser.put(user, builder);
  }

  /**
   * Start from {@param user} and do a depth-limited depth-first search over shared identifiers.
   *
   * Keep track of users we have visited in {@param allUsersInConnectedComp}.
   */
  private void collectConnected(final User user, final Set<User> allUsersInConnectedComp,
      final int depth) {
    // Limit the depth of the search.
    if (depth >= 5) {
      // Only users within 5 hops of the start user are collected. In a longer chain, the far end
      // is clustered separately later.
      return;
    }

    allUsersInConnectedComp.add(user);

    // Recursively add all connected users into the connected component
    for (UserIdentifier identifier : user.getIdentifiers()) {
      String key = identifier.getKey();
      for (User connectedUser : usersByIdentifier.get(key)) {
        if (!allUsersInConnectedComp.contains(connectedUser)) {
          collectConnected(connectedUser, allUsersInConnectedComp, depth + 1);
        }
      }
    }
  }

  private void clusterAll(Iterable<User> allUsers) {
    // Seed the clusters with the Facebook users.
    for (User user : allUsers) {
      if (user.getType() == User.Type.FACEBOOK) {
        UserClusterBuilder builder = new UserClusterBuilder();
        addToBuilder(user, builder, MatchType.PRIMARY);
        builders.add(builder);
      }
    }

    // Indexing includes the seeded Facebook users, so identifier and name lookups can find their
    // builders.
    indexUsers(allUsers);

    // Cluster the connected components of the address book users not yet clustered.
    for (User user : allUsers) {
      // Skips users already placed by an earlier component.
      if (user.getType() == User.Type.ADDRESS_BOOK && !builderByUser.containsKey(user)) {
        clusterComponent(user);
      }
    }
  }

  private void addAllToBuilder(Collection<User> users, UserClusterBuilder builder,
      MatchType matchType) {
    for (User user : users) {
      addToBuilder(user, builder, matchType);
    }
  }

  private boolean isSameUser(User u1, User u2) {
    return areNamesSimilar(u1, u2);
  }

  /**
   * Return a UserClusterBuilder that some user sharing an identifier with {@param user} is
   * already in. If there are no such UserClusterBuilders then return null.
   */
  private UserClusterBuilder findBuilderByIdentifier(User user) {
    for (UserIdentifier identifier : user.getIdentifiers()) {
      String identifierKey = identifier.getKey();
      if (usersByIdentifier.containsKey(identifierKey)) {
        for (User u : usersByIdentifier.get(identifierKey)) {
          UserClusterBuilder builder = builderByUser.get(u);
          if (builder != null) {
            return builder;
          }
        }
      }
    }
    return null;
  }

  private void indexUsers(Iterable<User> users) {
    for (User user : users) {
      for (UserIdentifier identifier : user.getIdentifiers()) {
        usersByIdentifier.put(identifier.getKey(), user);
      }

      String name = user.getDisplayName();
      if (!StringUtil.isEmpty(name)) {
        // Names shorter than 8 characters are not indexed.
        if (name.length() >= 8) {
          String normalizedName = NameNormalizer.normalize(name);
          usersByName.put(normalizedName, user);
        }
      }
      if (user.getName().hasFullName()) {
        String fullName = user.getName().getFullName();
        String normalizedName = NameNormalizer.normalize(fullName);
        usersByName.put(normalizedName, user);
      }
    }
  }

  /**
   * Create a user cluster for {@param users}. First see if we can find an
   * existing builder using identifiers, and see if that works.
   */
  private void clusterRemaining(Collection<User> users) {
    // First look to see if there is a cluster with identifier matches for any of
    // the users
    for (User user : users) {
      UserClusterBuilder otherBuilder = findBuilderByIdentifier(user);
      if (otherBuilder != null) {
        // The whole component joins the first builder found through any member's identifiers.
        // Members already in another builder stay where they are.
        addAllToBuilder(users, otherBuilder, MatchType.IDENTIFIER);
        return;
      }
    }

    // Next look if there is a cluster with matching names for any of the users
    for (User user : users) {
      UserClusterBuilder otherBuilder = findBuilderByName(user);
      if (otherBuilder != null) {
        addToBuilder(user, otherBuilder, MatchType.NAME);
        return;
      }
    }


    // Create a new builder for this connected component.
    UserClusterBuilder builder = new UserClusterBuilder();
    builders.add(builder);
    // Add all of the users in the connected component to the cluster
    boolean firstUser = true;
    // The first user in set iteration order becomes PRIMARY; that order is not the display order.
    for (User user : users) {
      if (firstUser) {
        addToBuilder(user, builder, MatchType.PRIMARY);
      } else {
        addToBuilder(user, builder, MatchType.IDENTIFIER);
      }
      firstUser = false;
    }
  }

  /**
   * Return a {@link UserClusterBuilder} that contains a name that is similar to {@param user}'s
   * name. If none can be found, return null.
   */
  private UserClusterBuilder findBuilderByName(User user) {
    candidates.clear();
    // User's display name
    String name = user.getDisplayName();
    if (!StringUtil.isEmpty(name) && name.length() >= 8) {
      String normalizedName1 = NameNormalizer.normalize(name);
      candidates.addAll(usersByName.get(normalizedName1));
    }
    // User's full name
    if (user.getName().hasFullName()) {
      String fullName = user.getName().getFullName();
      String normalizedName2 = NameNormalizer.normalize(fullName);
      candidates.addAll(usersByName.get(normalizedName2));
    }

    for (User candidate : candidates) {
      if (isSameUser(candidate, user) && builderByUser.containsKey(candidate)) {
        return builderByUser.get(candidate);
      }
    }

    return null;
  }

  private boolean areNamesSimilar(User user1, User user2) {
    // Both names must be non-empty. Name parts are compared case-insensitively, with null treated
    // as "". Examples: "J Smith" matches "John Smith" by first initial; "Bob Smithson" matches
    // "Bob Smith" by last-name prefix.
    if (StringUtil.isEmpty(user1.getDisplayName()) || StringUtil.isEmpty(user2.getDisplayName())) {
      // One of the Users contains no name.
      return false;
    }
    String lastName1 = StringUtil.nullToEmpty(user1.getLastName()).toLowerCase();
    String lastName2 = StringUtil.nullToEmpty(user2.getLastName()).toLowerCase();
    String firstName1 = StringUtil.nullToEmpty(user1.getFirstName()).toLowerCase();
    String firstName2 = StringUtil.nullToEmpty(user2.getFirstName()).toLowerCase();

    // Last names must be > 2 chars long
    if (Objects.equal(lastName1, lastName2) && lastName1.length() > 2 &&
        (Objects.equal(firstName1, firstName2) ||
            StringUtil.isEmpty(firstName1) ||
            StringUtil.isEmpty(firstName2) ||
            ((firstName1.length() == 1 || firstName2.length() == 1) &&
                firstName1.charAt(0) == firstName2.charAt(0)))) {
      return true;
    }

    // Second rule: the same first name longer than 2 characters, and one last name is a prefix of
    // the other, each at least 2 characters.
    if (Objects.equal(firstName1, firstName2) && firstName1.length() > 2 &&
        lastName1.length() > 1 && lastName2.length() > 1 &&
        (lastName1.startsWith(lastName2) || lastName2.startsWith(lastName1))) {
      return true;
    }
    return false;
  }

  public List<UserCluster> buildClusters(Collection<User> allUsers) {
    builders = Lists.newArrayListWithCapacity(allUsers.size());
    // Sized for one key per user, with one user expected per identifier.
    usersByIdentifier = HashMultimap.create(allUsers.size(), 1);
    usersByName = HashMultimap.create();
    builderByUser = Maps.newHashMap();

    clusterAll(allUsers);

    List<UserCluster> clusters = Lists.newArrayListWithCapacity(builders.size());
    for (UserClusterBuilder builder : builders) {
      clusters.add(builder.build());
    }

    // Release the per-call state
    builders = null;
    usersByIdentifier = null;
    usersByName = null;
    builderByUser = null;

    return clusters;
  }
}
