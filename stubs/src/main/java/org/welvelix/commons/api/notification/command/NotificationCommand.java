// Stand-in for the host platform's notification command: the plugin that builds one notification.
package org.welvelix.commons.api.notification.command;

import org.welvelix.commons.api.notification.plugin.BaseNotificationPlugin;

public class NotificationCommand {

  private final BaseNotificationPlugin plugin;

  public NotificationCommand(BaseNotificationPlugin plugin) {
    this.plugin = plugin;
  }

  public BaseNotificationPlugin getPlugin() {
    return plugin;
  }
}
