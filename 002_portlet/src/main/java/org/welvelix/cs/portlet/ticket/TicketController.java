/*
 * Serves the new-ticket form. Saving and upload preparation go through PortletUtils. The
 * environment list comes from EnvironmentService, narrowed to the spaces the signed-in user may
 * use.
 */
package org.welvelix.cs.portlet.ticket;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.fileupload.FileItem;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.service.EnvironmentService;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * The new ticket form of a customer space.
 */
public class TicketController {

  private final EnvironmentService environmentService = CommonsUtils.getService(EnvironmentService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("ticket");
  }

  @Resource
  @MimeType.JSON
  public TicketDTO saveTicket(TicketDTO ticketDTO) throws Exception {
    // The ticket is passed through unchanged; unlike the quick ticket form, no default space is
    // filled in here.
    return PortletUtils.saveTicket(ticketDTO);
  }

  @Resource
  @MimeType.JSON
  public List<String> prepareImportFile(FileItem file1, FileItem file2, FileItem file3) {
    // The three upload fields are handed over together, and the returned list comes from
    // PortletUtils.
    return PortletUtils.prepareImportFile(file1, file2, file3);
  }

  /** The environments of the spaces where the signed-in user may open tickets. */
  @Resource
  @MimeType.JSON
  public List<EnvironmentDTO> getEnvironments() {
    return environmentService.getEnvironments()
                             .stream()
                             .filter(environment -> environment.getSpaceGroupId() != null
                                 && CSRestUtils.authorizedOnCS(environment.getSpaceGroupId()))
                             .collect(Collectors.toList());
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
