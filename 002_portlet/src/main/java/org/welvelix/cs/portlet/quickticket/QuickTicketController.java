/*
 * Serves a ticket form whose edit mode records a default space in the portlet preferences.
 * updateSettings writes that value during the action phase. saveTicket reads it back to fill in
 * tickets sent without a space, then hands them to PortletUtils.saveTicket. Upload preparation and
 * the message bundle also pass through PortletUtils.
 */
package org.welvelix.cs.portlet.quickticket;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.portlet.PortletPreferences;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;

import juzu.Action;
import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;
import juzu.request.RequestContext;

/**
 * A ticket form that opens tickets in the space its settings name.
 */
public class QuickTicketController {

  /**
   * Preference key written by updateSettings and read by saveTicket.
   */
  static final String        SPACE_GROUP_ID = "spaceGroupId";

  @Inject
  private PortletPreferences preferences;

  @View
  public Response.Content index(RequestContext requestContext) {
    return PortletUtils.index("quickticket");
  }

  @View
  public Response.Content edit() {
    return PortletUtils.index("quickticket.edit");
  }

  @Action
  public Response.View updateSettings(String spaceGroupId) throws Exception {
    preferences.setValue(SPACE_GROUP_ID, spaceGroupId);
    // Without store the new value would not last past this request; the portlet API allows storing
    // in the action phase, which is why this method is an @Action.
    preferences.store();
    return QuickTicketController_.index();
  }

  /** A ticket that names no space goes to the space of the settings. */
  @Resource
  @MimeType.JSON
  public TicketDTO saveTicket(TicketDTO ticketDTO) throws Exception {
    if (StringUtils.isBlank(ticketDTO.getSpaceGroupId())) {
      // This is null when the preference was never set, and the ticket then stays without a space.
      ticketDTO.setSpaceGroupId(preferences.getValue(SPACE_GROUP_ID, null));
    }
    return PortletUtils.saveTicket(ticketDTO);
  }

  @Resource
  @MimeType.JSON
  public List<String> prepareImportFile(FileItem file1, FileItem file2, FileItem file3) {
    return PortletUtils.prepareImportFile(file1, file2, file3);
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
