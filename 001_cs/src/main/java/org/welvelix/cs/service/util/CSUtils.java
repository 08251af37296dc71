package org.welvelix.cs.service.util;

import java.util.Calendar;
import java.util.List;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.service.tickets.FlowState;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;

public class CSUtils {

  public static final String SUPPORT_GROUP          = "/support";

  public static final String SUPPORT_MANAGERS_GROUP = "/support/managers";

  public static List<User> getSupportMembers() {
    return CommonsUtils.getService(OrganizationService.class).findUsersByGroupId(SUPPORT_GROUP);
  }

  public static List<User> getSupportManagers() {
    return CommonsUtils.getService(OrganizationService.class).findUsersByGroupId(SUPPORT_MANAGERS_GROUP);
  }

  /**
   * A new date, delay milliseconds after the given one, which is left unchanged.
   */
  public static Calendar getNextDate(Calendar from, long delay) {
    Calendar next = (Calendar) from.clone();
    next.setTimeInMillis(from.getTimeInMillis() + delay);
    return next;
  }

  /**
   * Milliseconds from the first date to the second.
   */
  public static long getDiffBetweenTwoDates(Calendar from, Calendar to) {
    return to.getTimeInMillis() - from.getTimeInMillis();
  }

  /**
   * The default state of the flow, else its first one. A flow without states throws
   * NullPointerException.
   */
  public static String getDefaultState(String flowName) {
    List<FlowState> states = CommonsUtils.getService(TicketStatusFlowService.class).getFlowbyName(flowName).getStates();
    return states.stream().filter(FlowState::isDefaultState).findFirst().orElse(states.get(0)).getName();
  }
}
