/*
 * Builds the notification sent to support members when a ticket's status changes. The caller
 * supplies the ticket and a LogEntity for the change. The log entry's user id becomes the sender,
 * the creator and the first part of the activity id. Its original value is sent as the old status,
 * next to the ticket's current status. Receivers come only from CSUtils.getSupportMembers. isValid
 * accepts every context.
 */
package org.welvelix.cs.integration.notification;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.ArgumentLiteral;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.plugin.BaseNotificationPlugin;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.container.xml.InitParams;
import org.welvelix.cs.entity.LogEntity;
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.User;
import org.welvelix.social.core.manager.IdentityManager;

public class CSStatusChangedNotificationPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSStatusChangedNotificationPlugin.class);

  public static final String               ID   = "CSStatusChangedNotificationPlugin";

  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  /**
   * The log entry recording the change. makeNotification reads its user id and original value, so
   * it must be present in the context.
   */
  public static final ArgumentLiteral<LogEntity> LOG_ENTITY	= new ArgumentLiteral<LogEntity>(LogEntity.class, "logEntity");
  IdentityManager identityManager;
  
  public CSStatusChangedNotificationPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // No check is made here, so every context yields a notification.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    LogEntity logEntity = ctx.value(LOG_ENTITY);
    Set<String> receivers = new HashSet<String>();
    // A failure while listing support members is logged and the build continues. Names added so
    // far are kept, possibly none.
    try {
    List <User> users = CSUtils.getSupportMembers();
    for (User user : users) {
      receivers.add(user.getUserName());
    }
    } catch (Exception e) {
	    LOG.warn("Cannot get the list of support mrmbers");
    }
    // The activity id joins the acting user and the ticket id. For example, user "u1" and ticket
    // id 42 give "u1-42", unlike the "support-" ids of the reminders.
    StringBuilder activityId = new StringBuilder(logEntity.getUserID());
    activityId.append("-").append(ticket.getId());
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // The status comes from the ticket while "oldValue" comes from the log entry, so the templates
    // can show both sides of the change.
    String ticketStatus = ticket.getStatus();
    // The acting user fills the sender, "creator" and "userName" alike. The assignee is passed
    // separately and may be null.
    return NotificationInfo.instance().setFrom(logEntity.getUserID()).to(new LinkedList<String>(receivers))
                                          .with("creator", logEntity.getUserID())
                                          .with("userName", logEntity.getUserID())
                                          .with("ticketUrl", ticketUrl)
                                          .with("ticketId", ticketId)
                                          .with("ticketTitle", ticketTitle)
					  .with("ticketStatus" , ticketStatus)
					  .with("oldValue" , logEntity.getOriginalValue())
                                          .with("activityId", activityId.toString())
					  .with("assignee", ticket.getAssignee())
					  .key(getKey())
                                          .end();
  }
}
