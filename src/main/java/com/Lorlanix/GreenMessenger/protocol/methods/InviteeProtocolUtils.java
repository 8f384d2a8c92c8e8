package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.users.UserIdentifier;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;

import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Writes the people to add to a thread as the server's "to" parameter: each by the identifier to
 * reach them by, [{"type": "id" | "email" | "phone", "id": …}].
 */
public class InviteeProtocolUtils {
  public String getInviteesParam(List<UserWithIdentifier> users) {
    ArrayNode invitees = JsonNodeFactory.instance.arrayNode();
    for (UserWithIdentifier user : users) {
      UserIdentifier identifier = user.getIdentifier();
      ObjectNode invitee = invitees.addObject();
      invitee.put("type", identifier.getType() == UserIdentifier.IdentifierType.FBID ? "id"
          : identifier.getType().name().toLowerCase(Locale.US));
      invitee.put("id", identifier.getKey());
    }
    return invitees.toString();
  }
}
