/*
 * Serves the space administration page through JSON calls that read or change data through five
 * services looked up when the controller is built. Saving and updating a space pass the signed-in
 * user's name along with the DTO. The list calls filter or reduce CSSpaceService.getAllSpaces in
 * memory, and user and group searches go to the organization service. sendAnnouncement chains
 * them: active spaces from CSSpaceService, their members from the organization service, then one
 * mail per member.
 */
package org.welvelix.cs.portlet.space;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.sla.Sla;
import org.welvelix.cs.service.sla.SlaService;
import org.welvelix.cs.service.tickets.TicketStatusFlow;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;
import org.welvelix.services.mail.MailService;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * Management of the customer spaces: their settings, their subscriptions and their tickets.
 */
public class SpaceController {

  private final CSSpaceService          csSpaceService          = CommonsUtils.getService(CSSpaceService.class);

  private final TicketService           ticketService           = CommonsUtils.getService(TicketService.class);

  private final SlaService              slaService              = CommonsUtils.getService(SlaService.class);

  private final TicketStatusFlowService ticketStatusFlowService = CommonsUtils.getService(TicketStatusFlowService.class);

  private final OrganizationService     organizationService     = CommonsUtils.getService(OrganizationService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("space");
  }

  @Resource
  @MimeType.JSON
  public SpaceDTO saveSpace(SpaceDTO spaceDTO) {
    // The signed-in user's name is passed as the second argument; getCurrentUser must not return
    // null here, or getUserName throws.
    return csSpaceService.saveSpace(spaceDTO, CSRestUtils.getCurrentUser().getUserName());
  }

  @Resource
  @MimeType.JSON
  public SpaceDTO updateSpace(SpaceDTO spaceDTO) {
    return csSpaceService.updateSpace(spaceDTO, CSRestUtils.getCurrentUser().getUserName());
  }

  /** The customer spaces whose name holds the filter, ignoring case; a blank filter keeps all. */
  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getSpaces(String filter) {
    // Filtering happens here, not in the service. With filter "acme", a space named "ACME Support"
    // is kept and one named "Beta" is dropped. A space with a null name is dropped by
    // containsIgnoreCase unless the filter is blank.
    return csSpaceService.getAllSpaces()
                         .stream()
                         .filter(space -> StringUtils.isBlank(filter) || StringUtils.containsIgnoreCase(space.getName(), filter))
                         .collect(Collectors.toList());
  }

  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getActiveSpaces() {
    return csSpaceService.getSpaces(true);
  }

  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getDeactvatedSpaces() {
    // Passes false where getActiveSpaces passes true.
    return csSpaceService.getSpaces(false);
  }

  @Resource
  @MimeType.JSON
  public List<TicketDTO> getTicketsOfSpace(SpaceDTO spaceDTO) {
    return ticketService.getTicketsOfSpace(spaceDTO.getGroupId());
  }

  @Resource
  @MimeType.JSON
  public List<Sla> loadSlaList() {
    return slaService.getSlas();
  }

  @Resource
  @MimeType.JSON
  public List<TicketStatusFlow> getFlows() {
    return ticketStatusFlowService.getFlows();
  }

  /** The subscriptions the customer spaces hold, once each. */
  @Resource
  @MimeType.JSON
  public List<String> loadSubscriptionList() {
    // Spaces without a subscription are skipped, and distinct keeps the first occurrence in
    // getAllSpaces order: "gold", null, "gold", "basic" give ["gold", "basic"].
    return csSpaceService.getAllSpaces()
                         .stream()
                         .map(SpaceDTO::getSubscription)
                         .filter(Objects::nonNull)
                         .distinct()
                         .collect(Collectors.toList());
  }

  @Resource
  @MimeType.JSON
  public List<User> findUsers(String query) {
    return organizationService.findUsers(query);
  }

  @Resource
  @MimeType.JSON
  public List<String> findGroups(String query) {
    return organizationService.findGroups(query);
  }

  /**
   * Mails the subject and message request values to the members of every customer space whose
   * subscription is active, and answers how many mails went out.
   */
  @Resource
  @MimeType.JSON
  public Integer sendAnnouncement() {
    String subject = PortletUtils.getRequestParameter("subject");
    String message = PortletUtils.getRequestParameter("message");
    // A blank message stops the call before any mail goes out; a blank subject is allowed.
    if (StringUtils.isBlank(message)) {
      throw new IllegalArgumentException("No announcement message");
    }
    int sent = 0;
    for (SpaceDTO space : csSpaceService.getSpaces(true)) {
      // A user who belongs to two active spaces gets the mail twice and is counted twice.
      for (User member : organizationService.findUsersByGroupId(space.getGroupId())) {
        // If a send throws, the loop stops and the exception propagates, so mails already sent
        // stay sent and no count is returned.
        CommonsUtils.getService(MailService.class).sendMessage("support", member.getEmail(), subject, message);
        sent++;
      }
    }
    return sent;
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
