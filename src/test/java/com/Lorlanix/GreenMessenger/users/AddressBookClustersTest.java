/*
 * A Robolectric test of contact clustering after an address book sync: the test adds two phone
 * contacts, syncs, opens StartThreadActivity and compares the list's rows with the clusters that
 * FriendListPickerCache holds for the last sync. members turns a cluster into its sorted user
 * keys, so the checks don't depend on the order of users within a cluster. Clicking a row passes
 * that cluster to the identity chooser.
 */
package com.Lorlanix.GreenMessenger.users;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.Lorlanix.GreenMessenger.contacts.picker.FriendListPickerCache;
import com.Lorlanix.GreenMessenger.creation.StartAppTest;
import com.Lorlanix.GreenMessenger.creation.StartThreadActivity;
import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunnerTest;
import com.Lorlanix.GreenMessenger.inject.FbInjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * After an address book sync, the phone's contacts join the friends they share a phone number or
 * email with (server stand-in friends Ben, Cat and Dan; the start's Danny has Dan's number), as
 * the picker shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.SignedInApplication.class)
public class AddressBookClustersTest {
  @After
  public void tearDown() {
    StartAppTest.stopApp();
  }

  private static List<String> members(UserCluster cluster) {
    List<String> keys = new ArrayList<String>();
    for (UserInCluster user : cluster.getUsers()) {
      keys.add(user.getUser().getUserKey().getKey());
    }
    // A null comparator sorts by natural String order.
    keys.sort(null);
    return keys;
  }

  @Test
  public void contactsMatchingFriendsArePickedAsOnePerson() throws Exception {
    StartAppTest.startApp(false);
    StartAppTest.addContact("2", "Cathy", "Cat@example.com", "555-0177", "555-0178");
    // Eve's number matches no friend.
    StartAppTest.addContact("3", "Eve", "555-0188");
    StartAppTest.syncFriends();

    StartThreadActivity activity = Robolectric.buildActivity(StartThreadActivity.class).setup().get();
    ListView list = activity.findViewById(R.id.au);
    assertEquals(3, list.getCount());
    // Row 1 is shown under the friend's name, and its cluster joins contact 2 with user 102; row 2
    // joins the start's contact 1 with user 103.
    assertEquals("Cat Carter", list.getItemAtPosition(1));
    List<UserCluster> shown = FbInjector.get(RuntimeEnvironment.getApplication())
        .getInstance(FriendListPickerCache.class).get(AddressBookPeriodicRunnerTest.lastSync());
    assertEquals("[ADDRESS_BOOK:2, FACEBOOK:102]", members(shown.get(1)).toString());
    assertEquals("[ADDRESS_BOOK:1, FACEBOOK:103]", members(shown.get(2)).toString());

    // Cat's own Facebook user has no phone number: the contact's two numbers make the choice.
    shadowOf(list).performItemClick(1);
    // The click starts the identity chooser with the row's cluster in the "cluster" extra.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ContactPickerIdentityChooserActivity.class.getName(),
        next.getComponent().getClassName());
    assertEquals("[ADDRESS_BOOK:2, FACEBOOK:102]",
        members(next.<UserCluster>getParcelableExtra("cluster")).toString());
  }
}
