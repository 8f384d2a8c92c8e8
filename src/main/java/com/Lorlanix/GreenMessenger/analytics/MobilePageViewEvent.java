/*
 * Page-view event whose JSON holds a fixed lid, the event time, the page name and any extra string
 * pairs. SessionEndedEvent and SessionTruncatedEvent reuse it with fixed page names.
 */
package com.Lorlanix.GreenMessenger.analytics;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class MobilePageViewEvent extends AnalyticsEvent
{
  private final String page;
  private final Map<String, String> extras;

  public MobilePageViewEvent(long time, String userId, String page, Map<String, String> extras)
  {
    super(time, userId);

    this.page = page;
    this.extras = extras;
  }

  @Override
  public JsonNode toJson()
  {
    ObjectNode node = new ObjectNode(JsonNodeFactory.instance);
    node.put("lid", Integer.toString(109));
    node.put("time", getTime());
    node.put("page", this.page);
    if (this.extras != null) {
      // Extras are written after the fixed fields, so an extra keyed "page", "time" or "lid"
      // replaces that value.
      for (Map.Entry<String, String> extra : this.extras.entrySet()) {
        node.put(extra.getKey(), extra.getValue());
      }
    }
    return node;
  }
}
