/*
 * Tests how a page of older messages is merged into the shown ones, and how the UI orders
 * messages. The fixed messages all carry their id as their text. ids prints a collection's order
 * as its ids, and appends * to any message whose text differs from its id. That shows which copy
 * of a shared message the merge kept.
 */
package com.Lorlanix.GreenMessenger.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Lorlanix.GreenMessenger.users.Name;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;
import com.google.inject.Provider;

import org.junit.Test;

public class MessagesOrderTest {
  /**
   * A ThreadParticipant with FACEBOOK id "1"; the reorder test's signed-in user has the same id.
   */
  private static final ThreadParticipant ME =
      new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "1"), "Me");
  private static final ThreadParticipant ANN =
      new ThreadParticipant(new UserKey(User.Type.FACEBOOK, "2"), "Ann");

  private static Message message(String id, long timestamp, ThreadParticipant sender) {
    return new Message(id, timestamp, sender, id, ImmutableList.<AttachmentInfo>of(), null);
  }

  private static String ids(MessagesCollection collection) {
    StringBuilder ids = new StringBuilder();
    for (Message message : collection.getMessageList()) {
      // Because a copy such as b with text "b2" prints as "b*", the mark shows which side's copy
      // survived.
      ids.append(message.getId()).append(message.getText().equals(message.getId()) ? " " : "* ");
    }
    return ids.toString().trim();
  }

  @Test
  public void mergerJoinsAnOlderPageNewestFirstTakingTheFetchedCopyOfAShared() {
    MessagesCollection shown = new MessagesCollection(
        ImmutableList.of(message("c", 300, ANN), message("b", 200, ME)), false);
    // The older page repeats b with other text, adds a, and is marked complete.
    MessagesCollection older = new MessagesCollection(ImmutableList.of(
        new Message("b", 200, ME, "b2", ImmutableList.<AttachmentInfo>of(), null),
        message("a", 100, ANN)), true);
    MessagesCollection merged = new MessagesCollectionMerger().merge(shown, older);
    // Newest first: c at 300, then b at 200 in the fetched copy, then a at 100. The merge takes
    // its completeness from the older page.
    assertEquals("c b* a", ids(merged));
    assertTrue(merged.isComplete());
    // When both pages are incomplete, the merge stays incomplete.
    assertFalse(new MessagesCollectionMerger().merge(shown, shown).isComplete());
  }

  @Test
  public void reordererPutsNewestFirstAndMyMessageFirstAmongEqualTimes() {
    final User me = new UserBuilder().setId(User.Type.FACEBOOK, "1")
        .setName(new Name("Me", null, "Me")).build();
    // The provider returns user "1", which the reorderer uses to tell its own messages from
    // others; the second argument is null.
    MessagesUiReorderer reorderer = new MessagesUiReorderer(new Provider<User>() {
      @Override
      public User get() {
        return me;
      }
    }, null);
    MessagesCollection reordered = reorderer.reorder(new MessagesCollection(ImmutableList.of(
        message("old", 100, ME), message("theirs", 200, ANN), message("mine", 200, ME),
        message("new", 300, ANN)), true));
    // Newest first; at the shared time 200, "mine" comes before "theirs" even though it was given
    // after it.
    assertEquals("new mine theirs old", ids(reordered));
    assertTrue(reordered.isComplete());
  }
}
