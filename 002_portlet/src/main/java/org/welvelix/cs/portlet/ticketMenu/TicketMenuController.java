/*
 * Serves the ticket menu portlet through Juzu: the view renders its page, and each resource
 * handler answers JSON for the client script. The handlers read or update the ticket, store its
 * rating, list the states of a status flow and the next states allowed from a state, and return
 * the ticket's issue link, an environment, and the lists that fill the menu's choices. Each
 * handler works through services that the controller looks up once, when it is constructed. A call
 * may throw IllegalAccessException from the ticket checks in PortletUtils, and the standalone
 * portlet host turns that into a 401.
 */
package org.welvelix.cs.portlet.ticketMenu;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.Owner;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.EnvironmentService;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.tickets.FlowState;
import org.welvelix.cs.service.tickets.TicketStatusFlow;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * The menu of the ticket shown on the page: its details, the states it may move to, and its
 * rating.
 */
public class TicketMenuController {

  /**
   * Looked up through CommonsUtils.getService when the controller instance is built, and shared by
   * every handler of that instance.
   */
  private final TicketService           ticketService           = CommonsUtils.getService(TicketService.class);

  private final CSSpaceService          csSpaceService          = CommonsUtils.getService(CSSpaceService.class);

  private final EnvironmentService      environmentService      = CommonsUtils.getService(EnvironmentService.class);

  private final TicketStatusFlowService ticketStatusFlowService = CommonsUtils.getService(TicketStatusFlowService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("ticketMenu");
  }

  /** The ticket of the page, named by its ticketId request parameter. */
  @Resource
  @MimeType.JSON
  public TicketDTO getTicket() throws IllegalAccessException {
    String ticketId = PortletUtils.getRequestParameter("ticketId");
    // Both the lookup result and the requested id go to PortletUtils.authorizedTicket, which
    // decides what is returned. The IllegalAccessException it may throw reaches the caller.
    return PortletUtils.authorizedTicket(ticketService.findByTicketId(ticketId), ticketId);
  }

  @Resource
  @MimeType.JSON
  public TicketDTO saveTicket(TicketDTO ticketDTO) throws Exception {
    // All of the update, including any checks, is left to PortletUtils.updateTicket.
    return PortletUtils.updateTicket(ticketDTO);
  }

  /** Stores the signed-in user's rating of the ticket and sends the rate notification. */
  @Resource
  @MimeType.JSON
  public TicketDTO updateTicketSatisfaction(TicketDTO ticketDTO) throws Exception {
    // The ticket must be found first: if PortletUtils.findTicket throws, nothing is stored and no
    // notification is sent.
    PortletUtils.findTicket(ticketDTO.getId());
    String username = CSRestUtils.getCurrentUser().getUserName();
    ticketService.updateTicketSatisfaction(ticketDTO, username);
    ticketService.notifyCustomerRate(ticketDTO, username, false);
    // Read back by id, so the answer shows the stored ticket rather than the posted DTO.
    return ticketService.findById(ticketDTO.getId());
  }

  /** The states of the named flow; an unknown flow has none. */
  @Resource
  @MimeType.JSON
  public List<FlowState> getFlowStats(String name) {
    TicketStatusFlow flow = ticketStatusFlowService.getFlowbyName(name);
    // A missing flow and a flow without a state list both give an empty list. For example,
    // getFlowStats("unknown") returns [].
    return flow == null || flow.getStates() == null ? Collections.emptyList() : flow.getStates();
  }

  /** The states a ticket in the named state may move to, as the first flow holding it allows. */
  @Resource
  @MimeType.JSON
  public List<String> getAllowedStates(String name) {
    // Flows are taken in the order getFlows returns them, and their states are flattened into one
    // stream. Only the first state whose name equals the argument counts. If the state "open"
    // exists in two flows, only the next states of the first flow are returned. With no match, or
    // a null name, the result is an empty list.
    return ticketStatusFlowService.getFlows()
                                  .stream()
                                  .flatMap(flow -> flow.getStates().stream())
                                  .filter(state -> state.getName().equals(name))
                                  .findFirst()
                                  .map(FlowState::getNextStates)
                                  .orElse(Collections.emptyList());
  }

  /** The issue link attached to a ticket, null when none is. */
  @Resource
  @MimeType.JSON
  public Map<String, String> getJiraDetails(String id) throws IllegalAccessException {
    // singletonMap accepts a null value, so a ticket with no link answers {"attachedJira": null}.
    return Collections.singletonMap("attachedJira", PortletUtils.findTicket(id).getAttachedJira());
  }

  @Resource
  @MimeType.JSON
  public EnvironmentDTO getEnvironment(Long id) {
    return environmentService.getEnvironment(id);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Object> getContext() {
    return PortletUtils.getContext();
  }

  @Resource
  @MimeType.JSON
  public List<Owner> getOwnersList() {
    // Lists the enum constants in declaration order, in a list that cannot be changed.
    return List.of(Owner.values());
  }

  @Resource
  @MimeType.JSON
  public List<IssueType> getTicketTypes() {
    return List.of(IssueType.values());
  }

  @Resource
  @MimeType.JSON
  public List<IssueSeverity> getSeverities(TicketDTO ticketDTO) {
    // The severities offered depend on the posted ticket and are computed by
    // PortletUtils.getSeverities.
    return PortletUtils.getSeverities(ticketDTO);
  }

  @Resource
  @MimeType.JSON
  public List<String> getSupportUsernames() {
    return PortletUtils.getSupportUsernames();
  }

  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getSpaces() {
    return csSpaceService.getAllSpaces();
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
