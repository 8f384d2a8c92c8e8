package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.users.Name;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.Lorlanix.GreenMessenger.users.UserEmailAddress;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The FQL that the fetch methods send: named queries go to the server together as one
 * fql.multiquery, whose answer lists each query's rows under its name. This helper writes the
 * query for users and reads their rows.
 */
public class UserFqlHelper {
  private static final String USER_COLUMNS = "uid, first_name, last_name, name, emails, phones";

  /**
   * The users that the FQL condition picks, by id.
   */
  public String getUsersQuery(String where) {
    return "SELECT " + USER_COLUMNS + " FROM user WHERE " + where + " ORDER BY uid";
  }

  public ApiRequest newMultiQuery(Map<String, String> queries) throws IOException {
    return new ApiRequest("fql.multiquery", "GET", ImmutableList.of(
        new BasicNameValuePair("queries", new ObjectMapper().writeValueAsString(queries))));
  }

  /**
   * The rows of each query of a multiquery's answer, by its name.
   */
  public Map<String, JsonNode> getResultSets(JsonNode response) {
    Map<String, JsonNode> resultSets = Maps.newHashMap();
    for (JsonNode result : response) {
      resultSets.put(JSONUtil.asString(result.get("name")), result.get("fql_result_set"));
    }
    return resultSets;
  }

  public ImmutableList<User> deserializeUsers(JsonNode rows) {
    ImmutableList.Builder<User> users = ImmutableList.builder();
    for (JsonNode row : rows) {
      ImmutableList.Builder<UserEmailAddress> emails = ImmutableList.builder();
      for (JsonNode email : row.path("emails")) {
        emails.add(new UserEmailAddress(email.asText(), 0));
      }
      ImmutableList.Builder<UserPhoneNumber> phones = ImmutableList.builder();
      for (JsonNode phone : row.path("phones")) {
        phones.add(new UserPhoneNumber(phone.asText(), phone.asText(), 0));
      }
      users.add(new UserBuilder()
          .setId(User.Type.FACEBOOK, JSONUtil.asString(row.get("uid")))
          .setName(new Name(JSONUtil.asString(row.get("first_name")),
              JSONUtil.asString(row.get("last_name")), JSONUtil.asString(row.get("name"))))
          .setEmailAddresses(emails.build())
          .setPhoneNumbers(phones.build())
          .build());
    }
    return users.build();
  }

  /**
   * A string as an FQL literal.
   */
  public static String quote(String value) {
    return "'" + value.replace("'", "''") + "'";
  }
}
