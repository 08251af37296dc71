// Stand-in for the host platform's notification context: typed arguments and the commands to execute.
package org.welvelix.commons.api.notification;

import org.welvelix.commons.api.notification.command.NotificationCommand;
import org.welvelix.commons.api.notification.command.NotificationExecutor;
import org.welvelix.commons.api.notification.model.ArgumentLiteral;
import org.welvelix.commons.api.notification.model.PluginKey;

public interface NotificationContext {

  <T> NotificationContext append(ArgumentLiteral<T> argument, Object value);

  <T> T value(ArgumentLiteral<T> argument);

  NotificationExecutor getNotificationExecutor();

  NotificationCommand makeCommand(PluginKey key);
}
