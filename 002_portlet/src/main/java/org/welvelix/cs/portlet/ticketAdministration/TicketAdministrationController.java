/*
 * Serves the support team's ticket table. JSON calls list, update and delete tickets, and feed the
 * page's filters and editors with spaces, statuses, types, owners, severities and support staff.
 * Ticket reads and deletes go through TicketService, while edits and single-ticket lookups go
 * through PortletUtils. The fixed choice lists come straight from the IssueType and Owner enums.
 */
package org.welvelix.cs.portlet.ticketAdministration;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.Owner;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.services.organization.User;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * The support team's list of tickets, with the values its filters and editors offer.
 */
public class TicketAdministrationController {

  private final TicketService  ticketService  = CommonsUtils.getService(TicketService.class);

  private final CSSpaceService csSpaceService = CommonsUtils.getService(CSSpaceService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("ticketAdministration");
  }

  /**
   * The filter "all" lists closed tickets too; any other filter lists the open ones. A space and a
   * status narrow the list when given.
   */
  @Resource
  @MimeType.JSON
  public List<TicketDTO> getAllTickets(String filter, String selectedSpace, String selectedStatus) {
    // "all".equals(filter) is false for a null filter, so a missing filter lists only open
    // tickets; selectedSpace and selectedStatus pass through as given.
    return ticketService.getTickets(selectedSpace, "all".equals(filter), selectedStatus);
  }

  @Resource
  @MimeType.JSON
  public TicketDTO saveTicket(TicketDTO ticketDTO) throws Exception {
    // Goes to PortletUtils.updateTicket, where the other ticket forms call saveTicket.
    return PortletUtils.updateTicket(ticketDTO);
  }

  @Resource
  public Response deleteTicket(TicketDTO ticket) throws IllegalAccessException {
    // Only the id of the posted ticket is used: the stored ticket that findTicket returns is what
    // gets deleted, and findTicket's IllegalAccessException propagates.
    ticketService.deleteTicket(PortletUtils.findTicket(ticket.getId()));
    return Response.ok();
  }

  /** The issue link attached to a ticket, null when none is. */
  @Resource
  @MimeType.JSON
  public Map<String, String> getJiraStatus(String id) throws IllegalAccessException {
    // singletonMap accepts a null value, so the "attachedJira" key is present even when no link is
    // attached.
    return Collections.singletonMap("attachedJira", PortletUtils.findTicket(id).getAttachedJira());
  }

  @Resource
  @MimeType.JSON
  public Map<String, Object> getContext() {
    return PortletUtils.getContext();
  }

  @Resource
  @MimeType.JSON
  public List<IssueType> getTicketTypes() {
    // The enum's declaration order, in an unmodifiable list.
    return List.of(IssueType.values());
  }

  @Resource
  @MimeType.JSON
  public List<String> loadStatuses() {
    return PortletUtils.loadStatuses();
  }

  @Resource
  @MimeType.JSON
  public List<Owner> getOwnersList() {
    return List.of(Owner.values());
  }

  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getSpaces() {
    return csSpaceService.getAllSpaces();
  }

  @Resource
  @MimeType.JSON
  public List<IssueSeverity> getSeverities(TicketDTO ticketDTO) {
    return PortletUtils.getSeverities(ticketDTO);
  }

  @Resource
  @MimeType.JSON
  public List<String> getSupportUsernames(TicketDTO ticketDTO) {
    return PortletUtils.getSupportUsernames();
  }

  /** The support team members' user and display names. */
  @Resource
  @MimeType.JSON
  public Map<String, String> getSupportAgents() {
    // Keyed by user name in a TreeMap, so agents come out sorted by user name; if two members
    // share a user name, the first one's display name is kept.
    return CSUtils.getSupportMembers()
                  .stream()
                  .collect(Collectors.toMap(User::getUserName, User::getDisplayName, (a, b) -> a, TreeMap::new));
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
