/*
 * Builds the SLA reminder for a support ticket. Receivers come from the caller as one
 * comma-separated string under RECEIVERS. The ticket and the remaining time, given as days, hours
 * and minutes strings, are also in the context. makeNotification splits the receiver string into a
 * set, then fills the template arguments with ticket fields and the three time parts. isValid
 * accepts every context.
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

public class CSSLAReminderPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSSLAReminderPlugin.class);

  public static final String               ID   = "CSSLAReminderPlugin";

  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  public static final ArgumentLiteral<String> DAYS	= new ArgumentLiteral<String>(String.class, "days");
  public static final ArgumentLiteral<String> HOURS	= new ArgumentLiteral<String>(String.class, "hours");
  public static final ArgumentLiteral<String> MINUTES	= new ArgumentLiteral<String>(String.class, "minutes");
  /**
   * Comma-separated user names. For example, "u1,u2,u1" yields the receivers u1 and u2, because
   * the set drops the repeat.
   */
  public static final ArgumentLiteral<String> RECEIVERS	= new ArgumentLiteral<String>(String.class, "receivers");
  IdentityManager identityManager;
  
  public CSSLAReminderPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    String receivers_ = ctx.value(RECEIVERS);
    Set<String> receivers = new HashSet<String>();
    // split keeps blanks, so "u1, u2" gives "u1" and " u2", while trailing commas add nothing. An
    // empty string yields one empty receiver name. If reading or splitting fails, the exception is
    // logged and the notification is built with no receivers.
    try {
	    for (String user : receivers_.split(",")) {
	      receivers.add(user);
	    }
    } catch (Exception e) {
	    LOG.warn("Cannot get the list of support mrmbers");
    }
    // The activity id is "support-" plus the ticket id, so all SLA reminders for one ticket share
    // it.
    StringBuilder activityId = new StringBuilder("support");
    activityId.append("-").append(ticket.getId());
    // The ticket's link is appended to the current domain unchanged.
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    // The time parts stay strings and reach the templates exactly as the caller formatted them.
    String days = ctx.value(DAYS);
    String hours = ctx.value(HOURS);
    String minutes = ctx.value(MINUTES);
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // The sender and "creator" are the fixed name "support". "userName" is the ticket's assignee,
    // who need not be among the receivers taken from the context.
    return NotificationInfo.instance().setFrom("support").to(new LinkedList<String>(receivers))
                                          .with("creator", "support")
                                          .with("userName", ticket.getAssignee())
                                          .with("ticketUrl", ticketUrl)
                                          .with("activityId", activityId.toString())
                                          .with("ticketId", ticketId)
                                          .with("ticketTitle", ticketTitle)
                                          .with("days", days)
                                          .with("hours", hours)
                                          .with("minutes", minutes)
					  .with("ticketStatus" , ticket.getStatus())
					  .key(getKey())
                                          .end();
  }
}
