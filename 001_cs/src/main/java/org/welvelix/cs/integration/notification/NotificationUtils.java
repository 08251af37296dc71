/*
 * Holds shared key names for notification arguments as constants, with no methods or state.
 * RECEIVERS, ACTION_NAME and CREATOR_NAME are ArgumentLiteral objects that pair a key with the
 * Java class of its value, while every other constant is a bare String key.
 */
package org.welvelix.cs.integration.notification;

import java.util.Set;

import org.welvelix.commons.api.notification.model.ArgumentLiteral;

public class NotificationUtils {
  // const
  public static final String CREATOR                = "creator";
  public static final String OWNER                  = "owner";

  /**
   * Typed with the raw Set class, so the literal fixes only that the value is a Set, not the type
   * of its elements.
   */
  public static final ArgumentLiteral<Set> RECEIVERS        =  new ArgumentLiteral<>(Set.class, "receivers");
  public static final ArgumentLiteral<String> ACTION_NAME   =  new ArgumentLiteral<>(String.class, "actionName");
  public static final ArgumentLiteral<String> CREATOR_NAME  =  new ArgumentLiteral<>(String.class, "creatorName");
  public static final String TICKET_URL                     =  "ticketUrl";
  public static final String DATE                           =  "date";
  public static final String USER_NAME                      =  "userName";

  public static final String ACTIVITY_ID                    = "activityId";
  public static final String TICKET_ID = "ticketId";
  public static final String TICKET_TITLE = "ticketTitle";
  public static final String TICKET_STATUS = "ticketStatus";
  public static final String ASSIGNEE = "assignee";
  public static final String OLD_VALUE = "oldValue";
  public static final String PERIOD = "period";
  public static final String POST = "post";
  public static final String RATE_TYPE = "rateType";
  public static final String RATED_FROM = "ratedFrom";
  public static final String PLF_VERSION = "plfVersion";
  public static final String SPACE_URL = "spaceUrl";
  public static final String SPACE_ID = "spaceId";
  /**
   * The key stored under SPACE_NAME is "spaceTitle", so code that uses this constant reads and
   * writes that key, not "spaceName".
   */
  public static final String SPACE_NAME = "spaceTitle";
  public static final String END_DATE = "endDate";
  public static final String DAYS = "days";
  public static final String HOURS = "hours";
  public static final String MINUTES = "minutes";
}
