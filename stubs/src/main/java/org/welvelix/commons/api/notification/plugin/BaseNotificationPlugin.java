// Stand-in for the host platform's notification plugin base: builds a notification when the context is valid.
package org.welvelix.commons.api.notification.plugin;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.container.xml.InitParams;

public abstract class BaseNotificationPlugin {

  public BaseNotificationPlugin(InitParams initParams) {
  }

  public abstract String getId();

  public abstract boolean isValid(NotificationContext ctx);

  protected abstract NotificationInfo makeNotification(NotificationContext ctx);

  public PluginKey getKey() {
    return PluginKey.key(getId());
  }

  public NotificationInfo buildNotification(NotificationContext ctx) {
    return isValid(ctx) ? makeNotification(ctx) : null;
  }
}
