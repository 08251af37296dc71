/*
 * Builds the notification sent to support managers when a support space is changed. The caller
 * supplies the space, the action name and the creator through the context. makeNotification looks
 * up the managers through CSUtils and collects their user names. It then fills the template
 * arguments with the space's group id, its name and a fixed management URL. isValid accepts every
 * context.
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
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.User;
import org.welvelix.social.core.manager.IdentityManager;

public class CSSpaceEditionPlugin extends BaseNotificationPlugin {
  private static final Log LOG                          = ExoLogger.getLogger(CSSpaceEditionPlugin.class);

  public static final String               ID   = "CSSpaceEditionPlugin";

  /**
   * The space read from the context. Its group id serves as both the "spaceId" argument and the
   * suffix of the activity id.
   */
  public static final ArgumentLiteral<SpaceDTO> SPACE	= new ArgumentLiteral<SpaceDTO>(SpaceDTO.class, "space");
  IdentityManager identityManager;
  
  public CSSpaceEditionPlugin(InitParams initParams, IdentityManager identityManager) {
    super(initParams);
    this.identityManager = identityManager;
  }

  @Override
  public String getId() {
    return ID;
  }

  @Override
  public boolean isValid(NotificationContext ctx) {
    // Every context is accepted, so the caller alone decides when this runs.
    return true;
  }

  @Override
  protected NotificationInfo makeNotification(NotificationContext ctx) {
    SpaceDTO space = ctx.value(SPACE);
    String actionName = ctx.value(NotificationUtils.ACTION_NAME);
    String notificationCreator = ctx.value(NotificationUtils.CREATOR_NAME);
    Set<String> receivers = new HashSet<String>();
    // Any failure while fetching managers is caught and logged. Names added before the failure are
    // kept, and if none were added the notification goes to an empty list.
    try {
    List <User> users = CSUtils.getSupportManagers();
    for (User user : users) {
      receivers.add(user.getUserName());
    }
    } catch (Exception e) {
  	    LOG.warn("Cannot get the list of support members");
    }
    // The activity id is "support-" plus the group id. For example, a group id of "g1" gives
    // "support-g1".
    StringBuilder activityId = new StringBuilder("support");
    activityId.append("-").append(space.getGroupId());
    // The URL leads to one fixed management page rather than to the edited space; only the domain
    // varies.
    String spaceUrl = CommonsUtils.getCurrentDomain() + "/portal/g/:gss/csspacemgmt";
    String spaceId = space.getGroupId();
    String spaceName = space.getName();
    // The action name is stored under ACTION_NAME.getKey(), so templates read it under the same
    // key the caller used to put it into the context.
    return NotificationInfo.instance().setFrom("support").to(new LinkedList<String>(receivers))
                                          .with("creator", notificationCreator)
                                          .with("spaceTitle", spaceName)
                                          .with("spaceUrl", spaceUrl)
                                          .with("activityId", activityId.toString())
					  .with("spaceId" , spaceId)
					  .with(NotificationUtils.ACTION_NAME.getKey(), actionName)
					  .key(getKey())
                                          .end();
  }
}
