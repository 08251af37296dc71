/*
 * Builds the notification sent only to the user a ticket is assigned to. The caller supplies the
 * ticket and a LogEntity whose user id marks who made the assignment. makeNotification addresses
 * the ticket's assignee alone. The acting user becomes the sender, "creator", "userName" and the
 * activity id prefix. isValid accepts every context, so the caller decides when this plugin fires.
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

public class CSTicketAssignedToMeNotificationPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSTicketAssignedToMeNotificationPlugin.class);

  public static final String               ID   = "CSTicketAssignedToMeNotificationPlugin";

  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  /**
   * The log entry of the assignment. Its user id is read unchecked, so it must be present.
   */
  public static final ArgumentLiteral<LogEntity> LOG_ENTITY	= new ArgumentLiteral<LogEntity>(LogEntity.class, "logEntity");
  IdentityManager identityManager;
  
  public CSTicketAssignedToMeNotificationPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // No check is made, so each call builds a notification.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    LogEntity logEntity = ctx.value(LOG_ENTITY);
    Set<String> receivers = new HashSet<String>();
    // The single receiver is the assignee. If the ticket has none, a null entry is stored, since
    // HashSet accepts null.
    receivers.add(ticket.getAssignee());
    // The activity id is the acting user, a dash and the ticket id. For example, "u1" and 42 give
    // "u1-42".
    StringBuilder activityId = new StringBuilder(logEntity.getUserID());
    activityId.append("-").append(ticket.getId());
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // "userName" is the acting user, not the receiver. The assignee appears only in the receiver
    // list, and no "assignee" argument is sent.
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
