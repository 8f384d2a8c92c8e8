package com.Lorlanix.GreenMessenger.users;

import com.google.common.collect.ImmutableList;

/**
 * Collects the users of one cluster in the order they are added; the first is the primary one.
 */
public class UserClusterBuilder {
  private final ImmutableList.Builder<UserInCluster> users = ImmutableList.builder();

  public void add(User user, UserInCluster.MatchType matchType) {
    users.add(new UserInCluster(user, matchType));
  }

  public UserCluster build() {
    return new UserCluster(users.build());
  }
}
