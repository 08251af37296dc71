/*
 * Builds the notification sent when a customer rates a ticket. The caller places the ticket, the
 * rater's username and a from-mail flag in the notification context. isValid requires only the
 * ticket, and makeNotification turns these values into a single receiver and a set of template
 * arguments keyed by NotificationUtils constants.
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
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.social.core.manager.IdentityManager;

/**
 * Notifies the assignee of a ticket, or "support" when there is none, that the customer rated it.
 */
public class CSRatePlugin extends BaseNotificationPlugin {

  public static final String                       ID                 = "CSRatePlugin";

  public static final ArgumentLiteral<TicketDTO>   TICKET             = new ArgumentLiteral<TicketDTO>(TicketDTO.class, "ticket");

  public static final ArgumentLiteral<Boolean>     IS_RATED_FROM_MAIL = new ArgumentLiteral<Boolean>(Boolean.class, "isRatedFromMail");

  public static final ArgumentLiteral<String>      RATER_USERNAME     = new ArgumentLiteral<String>(String.class, "raterUsername");

  IdentityManager identityManager;

  public CSRatePlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // Only the ticket is checked; a missing mail flag still passes and reads as false in
    // makeNotification.
    return ctx.value(TICKET) != null;
  }

  /**
   * The rate type is "satisfied" or "notSatisfied", and the rate comes "mail" or "platform".
   */
  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TicketDTO ticket = ctx.value(TICKET);
    String rater = ctx.value(RATER_USERNAME);
    // Boolean.TRUE.equals turns a missing or false flag into false, so RATED_FROM falls back to
    // "platform".
    boolean fromMail = Boolean.TRUE.equals(ctx.value(IS_RATED_FROM_MAIL));
    Set<String> receivers = new HashSet<String>();
    receivers.add(ticket.getAssignee() != null ? ticket.getAssignee() : "support");
    // The URL is the current domain followed by the ticket's link, and the activity id prefixes
    // the ticket id, so id 42 gives "support-42"; a null customerSatisfied is reported as
    // "notSatisfied".
    return NotificationInfo.instance().setFrom(rater).to(new LinkedList<String>(receivers))
                           .with(NotificationUtils.CREATOR, rater)
                           .with(NotificationUtils.TICKET_URL, CommonsUtils.getCurrentDomain() + ticket.getLink())
                           .with(NotificationUtils.TICKET_ID, ticket.getTicketId())
                           .with(NotificationUtils.TICKET_TITLE, ticket.getTitle())
                           .with(NotificationUtils.RATE_TYPE, Boolean.TRUE.equals(ticket.getCustomerSatisfied()) ? "satisfied" : "notSatisfied")
                           .with(NotificationUtils.RATED_FROM, fromMail ? "mail" : "platform")
                           .with(NotificationUtils.ACTIVITY_ID, "support-" + ticket.getId())
                           .key(getKey())
                           .end();
  }
}
