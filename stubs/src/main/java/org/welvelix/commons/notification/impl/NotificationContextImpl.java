// Stand-in for the host platform's notification context: arguments in a map, plugins from the
// notification service of the current container.
package org.welvelix.commons.notification.impl;

import java.util.HashMap;
import java.util.Map;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.command.NotificationCommand;
import org.welvelix.commons.api.notification.command.NotificationExecutor;
import org.welvelix.commons.api.notification.model.ArgumentLiteral;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.commons.api.notification.service.NotificationService;
import org.welvelix.commons.utils.CommonsUtils;

public class NotificationContextImpl implements NotificationContext {

  private final Map<String, Object> arguments = new HashMap<>();

  private final NotificationService service;

  private final NotificationExecutor executor;

  private NotificationContextImpl(NotificationService service) {
    this.service = service;
    this.executor = new NotificationExecutor(service);
  }

  public static NotificationContext cloneInstance() {
    return new NotificationContextImpl(CommonsUtils.getService(NotificationService.class));
  }

  @Override
  public <T> NotificationContext append(ArgumentLiteral<T> argument, Object value) {
    arguments.put(argument.getKey(), value);
    return this;
  }

  @Override
  public <T> T value(ArgumentLiteral<T> argument) {
    return argument.getType().cast(arguments.get(argument.getKey()));
  }

  @Override
  public NotificationExecutor getNotificationExecutor() {
    return executor;
  }

  @Override
  public NotificationCommand makeCommand(PluginKey key) {
    return new NotificationCommand(service.getPlugin(key));
  }
}
