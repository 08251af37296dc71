/*
 * Builds the notification for a new post on a support ticket. The caller puts the ticket, the post
 * text and the poster into the context under TICKET, POST and POSTER. makeNotification reads them,
 * picks one receiver and fills a NotificationInfo with ticket fields for the templates. isValid
 * accepts every context, so the caller decides when this plugin runs.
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

public class CSAddPostPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSAddPostPlugin.class);

  public static final String               ID   = "CSAddPostPlugin";

  /**
   * makeNotification calls methods on the ticket and on the post text, so both must be present in
   * the context. The poster is only passed through to the templates as "creator".
   */
  public static final ArgumentLiteral<TopicEntity> TICKET	= new ArgumentLiteral<TopicEntity>(TopicEntity.class, "ticket");
  public static final ArgumentLiteral<String> POST	= new ArgumentLiteral<String>(String.class, "post");
  public static final ArgumentLiteral<String> POSTER	= new ArgumentLiteral<String>(String.class, "poster");
  IdentityManager identityManager;
  
  public CSAddPostPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // Every context is accepted, so any filtering has to happen before the context reaches this
    // plugin.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    TopicEntity ticket = ctx.value(TICKET);
    Set<String> receivers = new HashSet<String>();
    // Exactly one receiver is chosen: the assignee when one is set, otherwise the fixed name
    // "support". The assignee and "support" are never both notified here.
    if (ticket.getAssignee() != null) {
	    receivers.add(ticket.getAssignee());
    } else {
	    receivers.add("support");
    }
    // The activity id is "support-" followed by the ticket id. For example, an id of 42 gives
    // "support-42".
    StringBuilder activityId = new StringBuilder("support");
    activityId.append("-").append(ticket.getId());
    // The ticket link is appended to the current domain as it is, with no separator added.
    String ticketUrl = CommonsUtils.getCurrentDomain() + ticket.getLink();
    String post = ctx.value(POST);
    String poster = ctx.value(POSTER);
    String ticketId = ticket.getTicketId();
    String ticketTitle = ticket.getTitle();
    // The sender is the fixed name "support". "userName" carries the assignee, which is null on an
    // unassigned ticket. The text "alert alert-warning" is removed from the post before it reaches
    // the templates.
    return NotificationInfo.instance().setFrom("support").to(new LinkedList<String>(receivers))
                                          .with("creator", poster)
                                          .with("userName", ticket.getAssignee())
                                          .with("ticketUrl", ticketUrl)
                                          .with("activityId", activityId.toString())
                                          .with("ticketId", ticketId)
                                          .with("ticketTitle", ticketTitle)
                                          .with("post", post.replace("alert alert-warning", ""))
					  .with("ticketStatus" , ticket.getStatus())
					  .key(getKey())
                                          .end();
  }
}
