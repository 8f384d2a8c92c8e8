package com.Lorlanix.GreenMessenger.stubs.server;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A stand-in for the messaging server, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps users, friends, threads, their members, messages and each member's read state of
 * each thread (answered as the thread row's unread_count) in memory, seeded from
 * seed.json beside this file, and answers the requests that protocol.methods send, computed from
 * what it holds. Every call is {@code /method/<name>} with its parameters in the query string or
 * a form body, and an {@code access_token} that names the signed-in user (else 401). Reads are
 * FQL queries sent as {@code fql.multiquery}; an error of the API comes back as
 * {@code {"error_code", "error_msg"}}. It also plays the image search service: {@code
 * /images/search?q=<words>} lists the seeded images whose title holds the words, each with the
 * {@code /images/<n>} address of its bytes.
 *
 * Start: {@code mvn -q compile exec:java
 * -Dexec.mainClass=com.Lorlanix.GreenMessenger.stubs.server.StandInServer [-Dexec.args=PORT]}.
 */
public class StandInServer {
  public static final String SEED = "stubs/com/Lorlanix/GreenMessenger/stubs/server/seed.json";

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private final HttpServer server;
  private final Map<String, ObjectNode> users = new LinkedHashMap<String, ObjectNode>();
  private final Map<String, String> tokens = new HashMap<String, String>();
  private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
  private final Map<String, StoredThread> threads = new LinkedHashMap<String, StoredThread>();
  private final List<ObjectNode> messages = new ArrayList<ObjectNode>();
  private final Map<String, byte[]> attachmentData = new HashMap<String, byte[]>();
  private final List<JsonNode> analyticsEvents = new ArrayList<JsonNode>();
  private final Map<String, String> pushTokens = new HashMap<String, String>();
  private final List<JsonNode> images = new ArrayList<JsonNode>();
  private int nextId = 1000;
  private long lastTime;

  private static class StoredThread {
    String id;
    String name;
    boolean group;
    long updatedTime;
    byte[] image;
    final List<String> participants = new ArrayList<String>();
    final Set<String> archivedBy = new HashSet<String>();
    final Set<String> deletedBy = new HashSet<String>();
    final Map<String, Long> readUpTo = new HashMap<String, Long>();
  }

  /** An error of the API, answered as its error_code and error_msg. */
  private static class ApiError extends RuntimeException {
    ApiError(String message) {
      super(message);
    }
  }

  public StandInServer(int port, File seed) throws IOException {
    load(MAPPER.readTree(seed));
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/method/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        serve(exchange);
      }
    });
    server.createContext("/images/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        serveImage(exchange);
      }
    });
  }

  public static void main(String[] args) throws IOException {
    StandInServer server =
        new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(SEED));
    server.start();
    System.out.println("Server stand-in on " + server.getUri());
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public String getUri() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /** The analytics events uploaded so far. */
  public synchronized List<JsonNode> getAnalyticsEvents() {
    return new ArrayList<JsonNode>(analyticsEvents);
  }

  /** The push token that the user registered last; null when none. */
  public synchronized String getPushToken(String uid) {
    return pushTokens.get(uid);
  }

  private void load(JsonNode seed) {
    for (JsonNode image : seed.path("images")) {
      images.add(image);
    }
    for (JsonNode user : seed.get("users")) {
      ObjectNode row = NODES.objectNode();
      String uid = user.get("uid").asText();
      for (String column : new String[] {"uid", "first_name", "last_name", "name"}) {
        row.put(column, user.get(column));
      }
      row.put("emails", user.path("emails"));
      row.put("phones", user.path("phones"));
      users.put(uid, row);
      tokens.put(user.get("access_token").asText(), uid);
      Set<String> ids = new HashSet<String>();
      for (JsonNode friend : user.path("friends")) {
        ids.add(friend.asText());
      }
      friends.put(uid, ids);
    }
    for (JsonNode seeded : seed.get("threads")) {
      StoredThread thread = new StoredThread();
      thread.id = seeded.get("thread_id").asText();
      thread.name = seeded.path("name").getTextValue();
      thread.group = seeded.path("is_group").asBoolean();
      for (JsonNode uid : seeded.get("participants")) {
        thread.participants.add(uid.asText());
      }
      threads.put(thread.id, thread);
      for (JsonNode message : seeded.get("messages")) {
        ObjectNode row = addMessage(thread, message.get("author").asText(),
            message.path("body").asText(), message.get("coordinates"),
            message.get("created_time").asLong());
        for (JsonNode attachment : message.path("attachments")) {
          String id = row.get("message_id").asText() + "/" + attachment.get("id").asText();
          attachmentData.put(id, decode(attachment.get("data").asText()));
          ObjectNode info = ((ArrayNode) row.get("attachments")).addObject();
          info.putAll((ObjectNode) attachment);
          info.remove("data");
        }
      }
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<String, String>();
    parse(exchange.getRequestURI().getRawQuery(), params);
    byte[] body = read(exchange.getRequestBody());
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
      parse(new String(body, "UTF-8"), params);
    }
    String method = exchange.getRequestURI().getPath().substring("/method/".length());
    int status = 200;
    Object answer;
    synchronized (this) {
      String me = tokens.get(params.get("access_token"));
      try {
        if (me == null && !method.equals("logging.clientevent")) {
          status = 401;
          answer = error(190, "Invalid access token");
        } else {
          answer = call(method, me, params, body);
          if (answer == null) {
            status = 404;
            answer = error(3, "Unknown method " + method);
          }
        }
      } catch (ApiError e) {
        answer = error(100, e.getMessage());
      } catch (IllegalArgumentException e) {
        answer = error(601, "Parser error: " + e.getMessage());
      }
    }
    byte[] bytes = answer instanceof byte[] ? (byte[]) answer : MAPPER.writeValueAsBytes(answer);
    exchange.getResponseHeaders().set("Content-Type",
        answer instanceof byte[] ? "application/octet-stream" : "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    OutputStream out = exchange.getResponseBody();
    out.write(bytes);
    out.close();
  }

  private void serveImage(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring("/images/".length());
    Map<String, String> params = new HashMap<String, String>();
    parse(exchange.getRequestURI().getRawQuery(), params);
    Object answer;
    if (name.equals("search")) {
      ArrayNode found = NODES.arrayNode();
      String words = params.containsKey("q") ? params.get("q").toLowerCase() : "";
      for (int i = 0; i < images.size(); i++) {
        String title = images.get(i).get("title").asText();
        if (title.toLowerCase().contains(words)) {
          ObjectNode image = found.addObject();
          image.put("title", title);
          image.put("url", getUri() + "/images/" + i);
        }
      }
      answer = found;
    } else {
      answer = decode(images.get(Integer.parseInt(name)).get("data").asText());
    }
    byte[] bytes = answer instanceof byte[] ? (byte[]) answer : MAPPER.writeValueAsBytes(answer);
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  /** The answer to one call: JSON, or the bytes of an image; null for an unknown method. */
  private Object call(String method, String me, Map<String, String> params, byte[] body)
      throws IOException {
    if (method.equals("fql.multiquery")) {
      ArrayNode results = NODES.arrayNode();
      JsonNode queries = MAPPER.readTree(required(params, "queries"));
      for (Iterator<String> names = queries.getFieldNames(); names.hasNext(); ) {
        String name = names.next();
        ObjectNode result = results.addObject();
        result.put("name", name);
        result.putArray("fql_result_set").addAll(
            new ArrayList<JsonNode>(Fql.run(queries.get(name).asText(), tables(me))));
      }
      return results;
    } else if (method.equals("logging.clientevent")) {
      // A log closed before its session ended lacks the array's closing bracket.
      String log = required(params, "message").trim();
      for (JsonNode event : MAPPER.readTree(log.endsWith("]") ? log : log + "]")) {
        analyticsEvents.add(event);
      }
      return success();
    } else if (method.equals("push.register")) {
      pushTokens.put(me, required(params, "token"));
      return success();
    } else if (method.equals("messaging.createthread")) {
      StoredThread thread = new StoredThread();
      thread.id = "t" + nextId++;
      thread.participants.add(me);
      addInvitees(thread, params);
      thread.group = thread.participants.size() > 2;
      thread.name = thread.group ? params.get("name") : null;
      threads.put(thread.id, thread);
      ObjectNode message =
          addMessage(thread, me, required(params, "body"), coordinates(params), now());
      ObjectNode answer = NODES.objectNode();
      answer.put("thread_id", thread.id);
      answer.put("message_id", message.get("message_id"));
      return answer;
    } else if (method.equals("messaging.getattachment")) {
      thread(me, messageRow(me, required(params, "mid")).get("thread_id").asText());
      return found(attachmentData.get(params.get("mid") + "/" + required(params, "aid")));
    }
    StoredThread thread = thread(me, required(params, "thread_id"));
    if (method.equals("messaging.send")) {
      return addMessage(thread, me, required(params, "body"), coordinates(params), now());
    } else if (method.equals("messaging.addparticipants")) {
      if (!thread.group) {
        throw new ApiError("Members can be added to group threads only");
      }
      addInvitees(thread, params);
    } else if (method.equals("messaging.removeparticipant")) {
      if (!thread.group || !thread.participants.remove(required(params, "uid"))) {
        throw new ApiError("Not a member of a group thread: " + params.get("uid"));
      }
    } else if (method.equals("messaging.modifythread")) {
      if (params.containsKey("name")) {
        thread.name = params.get("name").length() > 0 ? params.get("name") : null;
      }
      if ("true".equals(params.get("archived"))) {
        thread.archivedBy.add(me);
      }
    } else if (method.equals("messaging.setthreadimage")) {
      if (body.length == 0) {
        throw new ApiError("No image");
      }
      thread.image = body;
    } else if (method.equals("messaging.getthreadimage")) {
      return found(thread.image);
    } else if (method.equals("messaging.deletethread")) {
      thread.deletedBy.add(me);
    } else if (method.equals("messaging.markread")) {
      thread.readUpTo.put(me, now());
      return success();
    } else {
      return null;
    }
    thread.updatedTime = now();
    return success();
  }

  /** The rows of each FQL table as the user {@code me} sees them. */
  private Fql.Tables tables(final String me) {
    return new Fql.Tables() {
      @Override
      public List<ObjectNode> rows(String table) {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        if (table.equals("user")) {
          for (ObjectNode user : users.values()) {
            ObjectNode row = NODES.objectNode();
            row.putAll(user);
            row.put("is_friend", friends.get(me).contains(user.get("uid").asText()));
            rows.add(row);
          }
        } else if (table.equals("thread")) {
          for (StoredThread thread : threads.values()) {
            if (visible(thread, me)) {
              rows.add(threadRow(thread, me));
            }
          }
        } else if (table.equals("message")) {
          for (ObjectNode message : messages) {
            if (visible(threads.get(message.get("thread_id").asText()), me)) {
              rows.add(message);
            }
          }
        } else {
          throw new IllegalArgumentException("unknown table " + table);
        }
        return rows;
      }

      @Override
      public String me() {
        return me;
      }
    };
  }

  private ObjectNode threadRow(StoredThread thread, String me) {
    ObjectNode row = NODES.objectNode();
    row.put("thread_id", thread.id);
    row.put("name", thread.name);
    row.put("updated_time", thread.updatedTime);
    row.put("is_group", thread.group);
    row.put("folder", thread.archivedBy.contains(me) ? "archived" : "inbox");
    ArrayNode participants = row.putArray("participants");
    ArrayNode ids = row.putArray("participant_ids");
    String other = null;
    for (String uid : thread.participants) {
      participants.add(participant(uid));
      ids.add(uid);
      other = uid.equals(me) ? other : uid;
    }
    row.put("single_recipient", thread.group ? null : other);
    int unread = 0;
    Long read = thread.readUpTo.get(me);
    for (ObjectNode message : messages) {
      if (message.get("thread_id").asText().equals(thread.id)
          && !message.get("author").get("user_id").asText().equals(me)
          && (read == null || message.get("created_time").asLong() > read)) {
        unread++;
      }
    }
    row.put("unread_count", unread);
    return row;
  }

  private ObjectNode participant(String uid) {
    ObjectNode participant = NODES.objectNode();
    participant.put("user_id", uid);
    participant.put("name", users.get(uid).get("name"));
    return participant;
  }

  private ObjectNode addMessage(StoredThread thread, String author, String body,
      JsonNode coordinates, long time) {
    ObjectNode row = NODES.objectNode();
    row.put("message_id", "m" + nextId++);
    row.put("thread_id", thread.id);
    row.put("author", participant(author));
    row.put("body", body);
    row.put("created_time", time);
    thread.updatedTime = Math.max(thread.updatedTime, time);
    row.put("coordinates", coordinates);
    row.putArray("attachments");
    messages.add(row);
    thread.deletedBy.clear();
    thread.archivedBy.clear();
    return row;
  }

  /** Adds the users named by the "to" parameter: [{"type": "id"|"email"|"phone", "id": …}]. */
  private void addInvitees(StoredThread thread, Map<String, String> params) throws IOException {
    for (JsonNode invitee : MAPPER.readTree(required(params, "to"))) {
      String uid = find(invitee.path("type").asText(), invitee.path("id").asText());
      if (uid == null) {
        throw new ApiError("No user for " + invitee);
      }
      if (!thread.participants.contains(uid)) {
        thread.participants.add(uid);
      }
    }
  }

  private String find(String type, String id) {
    for (ObjectNode user : users.values()) {
      String column = type.equals("email") ? "emails" : type.equals("phone") ? "phones" : null;
      boolean match = column == null ? type.equals("id") && user.get("uid").asText().equals(id)
          : user.path(column).toString().contains('"' + id + '"');
      if (match || type.equals("phone") && hasPhone(user, id)) {
        return user.get("uid").asText();
      }
    }
    return null;
  }

  /**
   * Matches the number as a server would: by its digits, with the country code (the same digits)
   * or without it (the same national digits).
   */
  private static boolean hasPhone(JsonNode user, String number) {
    for (JsonNode phone : user.path("phones")) {
      if (phone.asText().replaceAll("\\D", "").equals(number.replaceAll("\\D", ""))
          || PhoneNumberUtil.getInstance().isNumberMatch(phone.asText(), number)
              == PhoneNumberUtil.MatchType.NSN_MATCH) {
        return true;
      }
    }
    return false;
  }

  private StoredThread thread(String me, String threadId) {
    StoredThread thread = threads.get(threadId);
    if (thread == null || !visible(thread, me)) {
      throw new ApiError("Unknown thread " + threadId);
    }
    return thread;
  }

  private boolean visible(StoredThread thread, String me) {
    return thread.participants.contains(me) && !thread.deletedBy.contains(me);
  }

  private ObjectNode messageRow(String me, String messageId) {
    for (ObjectNode message : messages) {
      if (message.get("message_id").asText().equals(messageId)) {
        return message;
      }
    }
    throw new ApiError("Unknown message " + messageId);
  }

  private static JsonNode coordinates(Map<String, String> params) {
    if (!params.containsKey("latitude")) {
      return null;
    }
    ObjectNode coordinates = NODES.objectNode();
    coordinates.put("latitude", Double.parseDouble(params.get("latitude")));
    coordinates.put("longitude", Double.parseDouble(required(params, "longitude")));
    return coordinates;
  }

  private static String required(Map<String, String> params, String name) {
    String value = params.get(name);
    if (value == null) {
      throw new ApiError("Missing parameter " + name);
    }
    return value;
  }

  private static byte[] found(byte[] data) {
    if (data == null) {
      throw new ApiError("No such image");
    }
    return data;
  }

  /** Now in ms, later than every time given before, so the order of changes is kept. */
  private long now() {
    lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
    return lastTime;
  }

  private static ObjectNode success() {
    ObjectNode answer = NODES.objectNode();
    answer.put("success", true);
    return answer;
  }

  private static ObjectNode error(int code, String message) {
    ObjectNode answer = NODES.objectNode();
    answer.put("error_code", code);
    answer.put("error_msg", message);
    return answer;
  }

  private static byte[] decode(String base64) {
    return java.util.Base64.getDecoder().decode(base64);
  }

  private static void parse(String query, Map<String, String> params) throws IOException {
    if (query == null || query.length() == 0) {
      return;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
          eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
