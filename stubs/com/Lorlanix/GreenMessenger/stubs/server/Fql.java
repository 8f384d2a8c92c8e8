/*
 * Evaluates a query in two stages: the constructor splits the whole text into tokens and throws at
 * the first text that no token matches, then run parses it in a single recursive-descent pass over
 * that token list. Each WHERE condition prunes a copy of the table's rows, an IN subquery is a
 * nested select on the same tokens, and run throws if any token is left unread.
 */
package com.Lorlanix.GreenMessenger.stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Part of the server stand-in (see StandInServer): runs the FQL queries that the app's fetch
 * methods send over the rows that the stand-in computes for the signed-in user. It knows only
 * what those queries use: SELECT columns FROM table [WHERE cond AND ...] [ORDER BY column
 * [DESC]] [LIMIT n], where cond is "column op value" (=, <, >, <=, >=) or "column IN (values)" or
 * "column IN (SELECT column ...)"; a value is a 'string', a number, true, false or me().
 */
class Fql {
  /** The rows of each table as the signed-in user sees them. */
  interface Tables {
    List<ObjectNode> rows(String table) throws IllegalArgumentException;

    String me();
  }

  private static final Pattern TOKEN =
      Pattern.compile("\\s*('(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|\\w+|<=|>=|[=<>(),*])");

  private final List<String> tokens = new ArrayList<String>();
  private final Tables tables;
  private int pos;

  private Fql(String query, Tables tables) {
    this.tables = tables;
    Matcher matcher = TOKEN.matcher(query);
    int end = 0;
    while (matcher.find() && matcher.start() == end) {
      tokens.add(matcher.group(1));
      end = matcher.end();
    }
    if (query.substring(end).trim().length() > 0) {
      throw new IllegalArgumentException("cannot parse near: " + query.substring(end));
    }
  }

  static List<ObjectNode> run(String query, Tables tables) {
    Fql parser = new Fql(query, tables);
    List<ObjectNode> rows = parser.select();
    if (parser.pos != parser.tokens.size()) {
      throw new IllegalArgumentException("unexpected " + parser.tokens.get(parser.pos));
    }
    return rows;
  }

  private List<ObjectNode> select() {
    expect("SELECT");
    List<String> columns = new ArrayList<String>();
    do {
      columns.add(next());
    } while (accept(","));
    expect("FROM");
    List<ObjectNode> rows = new ArrayList<ObjectNode>(tables.rows(next()));
    if (accept("WHERE")) {
      do {
        condition(rows);
      } while (accept("AND"));
    }
    if (accept("ORDER")) {
      expect("BY");
      final String column = next();
      final int sign = accept("DESC") ? -1 : 1;
      accept("ASC");
      Collections.sort(rows, new Comparator<ObjectNode>() {
        @Override
        public int compare(ObjectNode left, ObjectNode right) {
          return sign * Fql.compare(left.get(column), right.get(column));
        }
      });
    }
    if (accept("LIMIT")) {
      int limit = Integer.parseInt(next());
      rows = rows.subList(0, Math.min(limit, rows.size()));
    }
    List<ObjectNode> result = new ArrayList<ObjectNode>();
    for (ObjectNode row : rows) {
      ObjectNode out = JsonNodeFactory.instance.objectNode();
      for (String column : columns) {
        if (!row.has(column)) {
          throw new IllegalArgumentException("unknown column " + column);
        }
        out.put(column, row.get(column));
      }
      result.add(out);
    }
    return result;
  }

  /** Keeps the rows that meet the next condition. */
  private void condition(List<ObjectNode> rows) {
    String column = next();
    String op = next();
    List<JsonNode> values = new ArrayList<JsonNode>();
    if (op.equalsIgnoreCase("IN")) {
      expect("(");
      if (peek("SELECT")) {
        for (ObjectNode row : select()) {
          JsonNode value = row.getElements().next();
          if (value.isArray()) {
            for (JsonNode element : value) {
              values.add(element);
            }
          } else {
            values.add(value);
          }
        }
      } else {
        do {
          values.add(value());
        } while (accept(","));
      }
      expect(")");
      op = "=";
    } else {
      values.add(value());
    }
    for (int i = rows.size() - 1; i >= 0; i--) {
      boolean keep = false;
      for (JsonNode value : values) {
        keep |= test(rows.get(i).get(column), op, value);
      }
      if (!keep) {
        rows.remove(i);
      }
    }
  }

  private static boolean test(JsonNode field, String op, JsonNode value) {
    if (field == null || field.isNull()) {
      return false;
    }
    int order = compare(field, value);
    if (op.equals("=")) {
      return order == 0;
    } else if (op.equals("<")) {
      return order < 0;
    } else if (op.equals(">")) {
      return order > 0;
    } else if (op.equals("<=")) {
      return order <= 0;
    } else if (op.equals(">=")) {
      return order >= 0;
    }
    throw new IllegalArgumentException("unknown operator " + op);
  }

  /** Numbers by value, anything else by its text; a missing value sorts first. */
  static int compare(JsonNode left, JsonNode right) {
    if (left == null || left.isNull() || right == null || right.isNull()) {
      return Boolean.compare(left != null && !left.isNull(), right != null && !right.isNull());
    }
    if (left.isNumber() && right.isNumber()) {
      return Double.compare(left.asDouble(), right.asDouble());
    }
    return left.asText().compareTo(right.asText());
  }

  private JsonNode value() {
    String token = next();
    JsonNodeFactory nodes = JsonNodeFactory.instance;
    if (token.startsWith("'")) {
      return nodes.textNode(token.substring(1, token.length() - 1).replace("''", "'"));
    } else if (token.equalsIgnoreCase("me")) {
      expect("(");
      expect(")");
      return nodes.textNode(tables.me());
    } else if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
      return nodes.booleanNode(Boolean.parseBoolean(token.toLowerCase()));
    }
    try {
      return nodes.numberNode(Double.parseDouble(token));
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("not a value: " + token);
    }
  }

  private String next() {
    if (pos >= tokens.size()) {
      throw new IllegalArgumentException("query ends too soon");
    }
    return tokens.get(pos++);
  }

  private boolean peek(String keyword) {
    return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(keyword);
  }

  private boolean accept(String keyword) {
    if (peek(keyword)) {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String keyword) {
    if (!accept(keyword)) {
      throw new IllegalArgumentException("expected " + keyword);
    }
  }
}
