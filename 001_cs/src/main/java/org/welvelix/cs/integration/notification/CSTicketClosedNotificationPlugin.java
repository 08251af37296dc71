/*
 * Notifies the creator of a ticket about an action on it by the user recorded in a LogEntity. The
 * caller supplies the ticket and the log entry through the context. makeNotification addresses the
 * ticket's creator alone and uses the acting user as sender, "creator", "userName" and activity id
 * prefix. Nothing here reads the ticket's status, so the caller alone decides which changes
 * trigger it.
 */
package org.welvelix.cs.integration.notification;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.ArgumentLiteral;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.plugin.BaseNotificationPlugin;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.container.xml.InitParams;
import org.welvelix.cs.entity.LogEntity;
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.social.core.manager.IdentityManager;

public class CSTicketClosedNotificationPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSTicketClosedNotificationPlugin.class);

  public static final String               ID   = "CSTicketClosedNotificationPlugin";

  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  /**
   * The log entry of the action. Its user id is read unchecked, so it must be present.
   */
  public static final ArgumentLiteral<LogEntity> LOG_ENTITY	= new ArgumentLiteral<LogEntity>(LogEntity.class, "logEntity");
  IdentityManager identityManager;
  
  public CSTicketClosedNotificationPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // Every context is accepted, so filtering is left to the caller.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    LogEntity logEntity = ctx.value(LOG_ENTITY);
    Set<String> receivers = new HashSet<String>();
    // The single receiver is the ticket's creator. If the action was taken by the creator, they
    // still receive the notification.
    receivers.add(ticket.getCreator());
    // The activity id is the acting user, a dash and the ticket id. For example, "u1" and 42 give
    // "u1-42".
    StringBuilder activityId = new StringBuilder(logEntity.getUserID());
    activityId.append("-").append(ticket.getId());
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // The templates get the ticket's identity and link but no status or assignee. The closing user
    // appears as both "creator" and "userName".
    return NotificationInfo.instance().setFrom(logEntity.getUserID()).to(new LinkedList<String>(receivers))
                                          .with("creator", logEntity.getUserID())
                                          .with("userName", logEntity.getUserID())
                                          .with("ticketUrl", ticketUrl)
                                          .with("ticketId", ticketId)
                                          .with("ticketTitle", ticketTitle)
                                          .with("activityId", activityId.toString())
					  .key(getKey())
                                          .end();
  }
}
