/*
 * Converts a User to and from a JSON string. serialize writes the user key as one string, the
 * three name parts, an array of email objects and an array of phone objects. deserialize reads
 * back the same field names and rebuilds the user through UserBuilder. Data written earlier, such
 * as the data column that FacebookUserIterator reads, can be read only while both sides keep these
 * keys.
 */
package com.Lorlanix.GreenMessenger.users;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.common.util.TriState;
import com.google.common.collect.ImmutableList;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Turns users into the forms the database and the server use: a JSON object with the user key, the
 * name, the email addresses and the phone numbers.
 */
public class UserSerialization {
  private final PhoneNumberUtil phoneNumberUtil;

  public UserSerialization(PhoneNumberUtil phoneNumberUtil) {
    this.phoneNumberUtil = phoneNumberUtil;
  }

  public String serialize(User user) {
    ObjectNode root = new ObjectNode(JsonNodeFactory.instance);
    // The type and id are written as one key string, which UserKey.parse splits again on the way
    // back.
    root.put("user_key", user.getUserKey().getKey());
    root.put("first_name", user.getFirstName());
    root.put("last_name", user.getLastName());
    root.put("name", user.getDisplayName());
    ArrayNode emails = root.putArray("emails");
    for (UserEmailAddress email : user.getEmailAddresses()) {
      ObjectNode node = emails.addObject();
      node.put("address", email.getAddress());
      node.put("flag", email.getFlag());
    }
    ArrayNode phones = root.putArray("phones");
    for (UserPhoneNumber phone : user.getPhoneNumbers()) {
      ObjectNode node = phones.addObject();
      node.put("raw", phone.getRawNumber());
      node.put("normalized", phone.getNormalizedNumber());
      node.put("type", phone.getPhoneType());
      // The tri-state is stored by constant name and read back with valueOf, so renaming a
      // constant makes stored users fail to load.
      node.put("primary", phone.getPrimaryState().name());
    }
    return root.toString();
  }

  public User deserialize(String serialized) {
    JsonNode root = JSONUtil.parseString(serialized);
    ImmutableList.Builder<UserEmailAddress> emails = ImmutableList.builder();
    // Jackson's get returns null for a missing field, so both the emails and phones arrays must be
    // present or this loop throws.
    for (JsonNode node : root.get("emails")) {
      emails.add(new UserEmailAddress(JSONUtil.asString(node.get("address")),
          JSONUtil.asInt(node.get("flag"))));
    }
    ImmutableList.Builder<UserPhoneNumber> phones = ImmutableList.builder();
    for (JsonNode node : root.get("phones")) {
      phones.add(new UserPhoneNumber(JSONUtil.asString(node.get("raw")),
          JSONUtil.asString(node.get("normalized")), JSONUtil.asInt(node.get("type")),
          TriState.valueOf(JSONUtil.asString(node.get("primary")))));
    }
    // The key string gives both the user's type and id to setId.
    UserKey key = UserKey.parse(JSONUtil.asString(root.get("user_key")));
    return new UserBuilder()
        .setId(key.getType(), key.getId())
        .setName(new Name(JSONUtil.asString(root.get("first_name")),
            JSONUtil.asString(root.get("last_name")), JSONUtil.asString(root.get("name"))))
        .setEmailAddresses(emails.build())
        .setPhoneNumbers(phones.build())
        .build();
  }
}
