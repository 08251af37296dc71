/*
 * Builds the reminder notification for a support ticket. The caller puts the ticket and a period
 * string into the context under TICKET and PERIOD. makeNotification addresses the assignee
 * together with "support", then copies ticket fields and the period into the template arguments.
 * isValid accepts every context, so the caller alone decides when a reminder is built.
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
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.social.core.manager.IdentityManager;

public class CSReminderPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSReminderPlugin.class);

  public static final String               ID   = "CSReminderPlugin";

  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  /**
   * The period is a plain string. It is never parsed and only reaches the templates as the
   * "period" argument.
   */
  public static final ArgumentLiteral<String> PERIOD	= new ArgumentLiteral<String>(String.class, "period");
  IdentityManager identityManager;
  
  public CSReminderPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // No check is made on the context, so every call produces a notification.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    // The set collapses duplicates, so an assignee named "support" is notified once. The list
    // order follows the set, not the order of insertion. A ticket with no assignee goes to "support" only.
    Set<String> receivers = new HashSet<String>();
    if (ticket.getAssignee() != null) {
      receivers.add(ticket.getAssignee());
    }
    receivers.add("support");
    // The activity id ties the reminder to the ticket as "support-" plus the ticket id. For
    // example, an id of 7 gives "support-7", the same form the add-post notification uses.
    StringBuilder activityId = new StringBuilder("support");
    activityId.append("-").append(ticket.getId());
    // The ticket's link is appended to the current domain unchanged.
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    // The period reaches the templates exactly as the caller formatted it.
    String period = ctx.value(PERIOD);
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // The sender and "creator" are both the fixed name "support". "userName" is the assignee,
    // which is null on an unassigned ticket, even though "support" still receives the reminder.
    return NotificationInfo.instance().setFrom("support").to(new LinkedList<String>(receivers))
                                          .with("creator", "support")
                                          .with("userName", ticket.getAssignee())
                                          .with("ticketUrl", ticketUrl)
                                          .with("activityId", activityId.toString())
                                          .with("ticketId", ticketId)
                                          .with("ticketTitle", ticketTitle)
                                          .with("period", period)
				  	  .with("ticketStatus" , ticket.getStatus())
					  .key(getKey())
                                          .end();
  }
}
