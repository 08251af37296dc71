package org.welvelix.cs.portlet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.persistence.EntityNotFoundException;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.welvelix.commons.file.model.FileInfo;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.service.TicketAttachmentService;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.tickets.FlowState;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.services.organization.User;

import juzu.Response;
import juzu.impl.request.Request;
import juzu.request.RequestParameter;

/**
 * What the customer space portlets share: their bundle, their index view, ticket creation with
 * uploaded attachments and the support team.
 */
public class PortletUtils {

  private static final String BUNDLE = "locale.portlet.CustomerSpace";

  private PortletUtils() {
  }

  /** The portlets' labels in the given language, falling back to the default ones. */
  public static Map<String, String> getBundle(String locale) {
    ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, StringUtils.isBlank(locale) ? Locale.ENGLISH : new Locale(locale));
    Map<String, String> labels = new TreeMap<>();
    for (String key : bundle.keySet()) {
      labels.put(key, bundle.getString(key));
    }
    return labels;
  }

  /** The portlet's view: its title and the place where its script renders. */
  public static Response.Content index(String view) {
    String title = ResourceBundle.getBundle(BUNDLE, Locale.ENGLISH).getString(view + ".title");
    return Response.ok("<div class=\"cs-" + view + "\"><h3>" + StringEscapeUtils.escapeHtml(title) + "</h3></div>")
                   .withMimeType("text/html");
  }

  /**
   * Keeps the uploaded files as resources and returns their upload ids, which a ticket then names
   * in its attachments.
   */
  public static List<String> prepareImportFile(FileItem... files) {
    List<String> uploadIds = new ArrayList<>();
    TicketAttachmentService attachmentService = CommonsUtils.getService(TicketAttachmentService.class);
    for (FileItem file : files) {
      if (file != null) {
        FileInfo info = new FileInfo(file.getName(), file.getContentType());
        uploadIds.add(attachmentService.addUploadedResource(new org.welvelix.commons.file.model.FileItem(info, file.get())));
      }
    }
    return uploadIds;
  }

  /**
   * Creates a ticket in a space of the signed-in user, with the uploaded files it names; an
   * information ticket always gets the lowest severity.
   */
  public static TicketDTO saveTicket(TicketDTO ticketDTO) throws Exception {
    checkAuthorized(ticketDTO.getSpaceGroupId());
    ticketDTO.setFiles(CSRestUtils.getFiles(ticketDTO.getAttachments()));
    if (IssueType.INFORMATION.equals(ticketDTO.getType())) {
      ticketDTO.setSeverity(IssueSeverity.SEVERITY_4);
    }
    CommonsUtils.getService(TicketService.class).createTicket(ticketDTO, CSRestUtils.getCurrentUser(), null);
    // The files are stored as the ticket's attachments by now.
    ticketDTO.setFiles(null);
    return ticketDTO;
  }

  /**
   * Updates a stored ticket of a space of the signed-in user and answers it as stored; the body's
   * space is checked too, so a body cannot point at a different space.
   */
  public static TicketDTO updateTicket(TicketDTO ticketDTO) throws Exception {
    checkAuthorized(ticketDTO.getSpaceGroupId());
    findTicket(ticketDTO.getId());
    return CommonsUtils.getService(TicketService.class).updateTicket(ticketDTO, CSRestUtils.getCurrentUser());
  }

  /**
   * A stored ticket of a space of the signed-in user; an unknown id or another space is refused.
   */
  public static TicketDTO findTicket(String id) throws IllegalAccessException {
    return authorizedTicket(id == null ? null : CommonsUtils.getService(TicketService.class).findById(id), id);
  }

  /** The ticket read under the given key, refused when none was found or it is of another space. */
  public static TicketDTO authorizedTicket(TicketDTO stored, String key) throws IllegalAccessException {
    if (stored == null) {
      throw new EntityNotFoundException("Ticket " + key + " not found");
    }
    checkAuthorized(stored.getSpaceGroupId());
    return stored;
  }

  /** Refuses a space that the signed-in user is not authorized on. */
  private static void checkAuthorized(String spaceGroupId) throws IllegalAccessException {
    if (!CSRestUtils.authorizedOnCS(spaceGroupId)) {
      throw new IllegalAccessException("Not authorized on " + spaceGroupId);
    }
  }

  /** Who is signed in, and whether as a member or a manager of the support team. */
  public static Map<String, Object> getContext() {
    String username = CSRestUtils.getCurrentUser().getUserName();
    Map<String, Object> context = new TreeMap<>();
    context.put("username", username);
    context.put("support", getSupportUsernames().contains(username));
    context.put("supportManager", CSUtils.getSupportManagers().stream().anyMatch(user -> user.getUserName().equals(username)));
    return context;
  }

  /** Every state name of the ticket flows, once each. */
  public static List<String> loadStatuses() {
    return CommonsUtils.getService(TicketStatusFlowService.class)
                       .getFlows()
                       .stream()
                       .flatMap(flow -> flow.getStates().stream())
                       .map(FlowState::getName)
                       .distinct()
                       .collect(Collectors.toList());
  }

  /** A value of the request that the handler does not declare, null when absent. */
  public static String getRequestParameter(String name) {
    RequestParameter parameter = Request.getCurrent().getParameterArguments().get(name);
    return parameter == null ? null : parameter.getValue();
  }

  /** The user names of the support team. */
  public static List<String> getSupportUsernames() {
    return CSUtils.getSupportMembers().stream().map(User::getUserName).collect(Collectors.toList());
  }

  /** Severities a ticket may take: an information ticket has only the lowest one. */
  public static List<IssueSeverity> getSeverities(TicketDTO ticketDTO) {
    if (ticketDTO != null && IssueType.INFORMATION.equals(ticketDTO.getType())) {
      return List.of(IssueSeverity.SEVERITY_4);
    }
    return List.of(IssueSeverity.values());
  }
}
