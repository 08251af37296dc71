// Stand-in for the host platform's built notification: sender, receivers, parameters and plugin key.
package org.welvelix.commons.api.notification.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotificationInfo {

  private String from;

  private List<String> sendToUserIds = new ArrayList<>();

  private final Map<String, String> ownerParameter = new LinkedHashMap<>();

  private PluginKey key;

  public static NotificationInfo instance() {
    return new NotificationInfo();
  }

  public NotificationInfo setFrom(String from) {
    this.from = from;
    return this;
  }

  public NotificationInfo to(List<String> userIds) {
    this.sendToUserIds = userIds;
    return this;
  }

  public NotificationInfo with(String key, String value) {
    ownerParameter.put(key, value);
    return this;
  }

  public NotificationInfo key(PluginKey key) {
    this.key = key;
    return this;
  }

  public NotificationInfo end() {
    return this;
  }

  public List<String> getSendToUserIds() {
    return sendToUserIds;
  }

  public String getValueOwnerParameter(String key) {
    return ownerParameter.get(key);
  }

  public PluginKey getKey() {
    return key;
  }

  @Override
  public String toString() {
    return "NotificationInfo[" + key + " from " + from + " to " + sendToUserIds + " " + ownerParameter + "]";
  }
}
