// Stand-in for the host platform's notification executor: runs each command's plugin and hands the built
// notification to the notification service.
package org.welvelix.commons.api.notification.command;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.service.NotificationService;

public class NotificationExecutor {

  private final NotificationService service;

  private final List<NotificationCommand> commands = new ArrayList<>();

  public NotificationExecutor(NotificationService service) {
    this.service = service;
  }

  public NotificationExecutor with(NotificationCommand command) {
    commands.add(command);
    return this;
  }

  public boolean execute(NotificationContext ctx) {
    boolean sent = false;
    for (NotificationCommand command : commands) {
      if (command.getPlugin() == null) {
        continue;
      }
      NotificationInfo info = command.getPlugin().buildNotification(ctx);
      if (info != null) {
        service.process(info);
        sent = true;
      }
    }
    commands.clear();
    return sent;
  }
}
