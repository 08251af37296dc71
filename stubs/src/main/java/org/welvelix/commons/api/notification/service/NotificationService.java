// Stand-in for the host platform's notification service: registers the plugins, logs and keeps each
// notification they build (no mail or web delivery).
package org.welvelix.commons.api.notification.service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.commons.api.notification.plugin.BaseNotificationPlugin;

public class NotificationService {

  private static final Logger LOG = LoggerFactory.getLogger(NotificationService.class);

  private final Map<PluginKey, BaseNotificationPlugin> plugins = new ConcurrentHashMap<>();

  private final List<NotificationInfo> sent = new CopyOnWriteArrayList<>();

  public void addPlugin(BaseNotificationPlugin plugin) {
    plugins.put(plugin.getKey(), plugin);
  }

  public BaseNotificationPlugin getPlugin(PluginKey key) {
    return plugins.get(key);
  }

  public void process(NotificationInfo info) {
    LOG.info("Notification built: {}", info);
    sent.add(info);
  }

  public List<NotificationInfo> getSent() {
    return sent;
  }
}
