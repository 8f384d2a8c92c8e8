/*
 * Checks UserClusterer.buildClusters on one Facebook user and four address book users built with
 * UserBuilder. describe renders each cluster as its primary user's id followed by a sorted set of
 * id:matchType entries, so the expected strings don't depend on the order of users.
 */
package com.Lorlanix.GreenMessenger.users;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class UserClustererTest {

  private static User user(User.Type type, String id, String first, String last,
      List<UserEmailAddress> emails, List<UserPhoneNumber> phones) {
    // The display name is first and last joined by a space.
    return new UserBuilder().setId(type, id).setName(new Name(first, last, first + " " + last))
        .setEmailAddresses(emails).setPhoneNumbers(phones).build();
  }

  /** The cluster's users, sorted, as id:matchType; the primary one is checked apart. */
  private static String describe(UserCluster cluster) {
    // The TreeSet sorts the entries, so the string comparison does not depend on the cluster's own
    // order.
    Set<String> users = new TreeSet<String>();
    for (UserInCluster userInCluster : cluster.getUsers()) {
      users.add(userInCluster.getUser().getUserId() + ":" + userInCluster.getMatchType());
    }
    return cluster.getPrimaryUser().getUserId() + " " + users;
  }

  @Test
  public void facebookUserJoinsContactsSharingAPhoneOrEmailOrItsFullName() {
    ImmutableList<UserEmailAddress> noEmail = ImmutableList.of();
    ImmutableList<UserPhoneNumber> noPhone = ImmutableList.of();
    User fb = user(User.Type.FACEBOOK, "fb", "Ann", "Lee",
        ImmutableList.of(new UserEmailAddress("ann@x.org", 0)),
        ImmutableList.of(new UserPhoneNumber("555", "+1555", 2)));
    User byPhone = user(User.Type.ADDRESS_BOOK, "p", "A", "L", noEmail,
        ImmutableList.of(new UserPhoneNumber("(555)", "+1555", 1)));
    User byEmail = user(User.Type.ADDRESS_BOOK, "e", "Annie", "",
        ImmutableList.of(new UserEmailAddress("ANN@x.org", 0)), noPhone);
    // Differs from fb only in letter case and has another phone, so it matches by NAME; the email
    // above differs only in case yet gives IDENTIFIER.
    User byName = user(User.Type.ADDRESS_BOOK, "n", "ann", "LEE", noEmail,
        ImmutableList.of(new UserPhoneNumber("777", "+1777", 2)));
    User stranger = user(User.Type.ADDRESS_BOOK, "s", "Bob", "Ray", noEmail,
        ImmutableList.of(new UserPhoneNumber("888", "+1888", 2)));

    List<UserCluster> clusters = new UserClusterer().buildClusters(
        ImmutableList.of(fb, byPhone, byEmail, byName, stranger));

    // Two clusters: fb with its three contacts, and the stranger alone as its own primary.
    assertEquals(2, clusters.size());
    assertEquals("fb [e:IDENTIFIER, fb:PRIMARY, n:NAME, p:IDENTIFIER]", describe(clusters.get(0)));
    assertEquals(fb, clusters.get(0).getFacebookUser());
    assertEquals("s [s:PRIMARY]", describe(clusters.get(1)));
  }
}
