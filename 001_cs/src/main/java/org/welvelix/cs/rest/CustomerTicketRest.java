/*
 * REST resource under /customer-space/ticket for reading ticket flow states and for reading,
 * creating and updating support tickets. Handlers check the caller against a ticket's space with
 * CSRestUtils.authorizedOnCS, convert between the REST Ticket model and TicketDTO through
 * EntityBuilder, and hand storage and status logic to TicketService and TicketStatusFlowService.
 * Updates and most creations end by calling getTicketById, so their responses are read back from
 * storage and pass the same access check and avatar filling as a plain read. Service exceptions
 * are logged and answered with 500, carrying the exception message as the body.
 */
package org.welvelix.cs.rest;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.rest.model.Ticket;
import org.welvelix.cs.rest.utils.CSRestUtils;
import org.welvelix.cs.rest.utils.EntityBuilder;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.tickets.FlowState;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.organization.User;
import org.welvelix.services.rest.resource.ResourceContainer;

@Path("/customer-space/ticket")
@Tag(name = "/customer-space/ticket", description = "Manages ticket information")
public class CustomerTicketRest implements ResourceContainer {


  private TicketService                ticketService;             

  private TicketStatusFlowService   ticketStatusFlowService;

  /**
   * Prefix joined to the bare space group id that createTicket receives, giving the full group id
   * used for the access check and for storage.
   */
  private static final String SPACE_GROUP= "/spaces/";

  private static final Log        LOG                    = ExoLogger.getLogger(CustomerTicketRest.class);

  public CustomerTicketRest(TicketService ticketService,
      TicketStatusFlowService ticketStatusFlowService) {
    this.ticketService = ticketService;
    this.ticketStatusFlowService = ticketStatusFlowService;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/flowstate/{name}")
  @RolesAllowed("users")
  @Operation(
    description = "retrieves a ticket flow stats", 
    method      = "GET")
  @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Request fulfilled"),
                          @ApiResponse(responseCode = "401", description = "Unauthorized operation"),
                          @ApiResponse(responseCode = "500", description = "Internal server error") })
  public Response getFlowStatsByName( @Parameter(description = "Ticket Flow name", required = true)
                                      @PathParam("name") String name) {
    // Starts empty so that a blank name skips the lookup and the call answers 200 with an empty
    // list.
    List<FlowState> flowStates = new ArrayList<>();
    try {
      if (StringUtils.isNotBlank(name)) {
        flowStates = ticketStatusFlowService.getFlowbyName(name).getStates();
      } 
      // Only a flow whose state list is null gives 404; an empty list is returned as it is.
      if (flowStates==null) 
        return Response.status(Response.Status.NOT_FOUND).entity("no flow state found").build();
    } catch (Exception e) {
      LOG.error("Error while retrieving ticket flow stats", e);
      return Response.serverError().entity(e.getMessage()).build();
    }

    return Response.ok(flowStates).build();

  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/info/{ticketId}")
  @RolesAllowed("users")
  @Operation(
    description = "retrieves a ticket information", 
    method      = "GET")
  @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Request fulfilled"),
                          @ApiResponse(responseCode = "401", description = "Unauthorized operation"),
                          @ApiResponse(responseCode = "500", description = "Internal server error") })
  public Response getTicketById( @Parameter(description = "Ticket Id", required = true)
                                 @PathParam("ticketId") String ticketId) {
    TicketDTO ticketDTO = null;
    try {
      // Guards the direct calls from updateTicket and createTicket, which pass the id held by a
      // DTO.
      if (ticketId == null)
        return Response.status(Response.Status.BAD_REQUEST).entity("ticket Id is mandatory").build();
      ticketDTO = ticketService.findById(ticketId);
      if (ticketDTO == null)
        return Response.status(Response.Status.NOT_FOUND).entity("ticket not found").build();
      // Access is checked against the space stored with the ticket, and only after it is found, so
      // an unknown id gives 404 before any access check.
      if (!CSRestUtils.authorizedOnCS(ticketDTO.getSpaceGroupId())) return Response.status(Response.Status.UNAUTHORIZED).entity("Your are not authorized").build();
      ticketDTO.setCreatorAvatar(CSRestUtils.getProfile(ticketDTO.getCreatorId()).getAvatarUrl());
      // The assignee avatar is set only when the assignee is non-blank and a profile is found for
      // it; otherwise that field keeps its loaded value.
      if (StringUtils.isNotBlank(ticketDTO.getAssignee()) && CSRestUtils.getProfile(ticketDTO.getAssignee()) != null) {
        ticketDTO.setAssigneeAvatar(CSRestUtils.getProfile(ticketDTO.getAssignee()).getAvatarUrl());
      }

    } catch (Exception e) {
      LOG.error("Error while retrieving ticket information", e);
      return Response.serverError().entity(e.getMessage()).build();
    }
    return Response.ok(EntityBuilder.fromTicketDto(ticketDTO)).build();
  }

  @PUT
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @RolesAllowed("users")
  @Operation(
    description = "update an existing ticket information", 
    method      = "PUT")
  @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Request fulfilled"),
                          @ApiResponse(responseCode = "401", description = "Unauthorized operation"),
                          @ApiResponse(responseCode = "400", description = "Invalid query input"),
                          @ApiResponse(responseCode = "500", description = "Internal server error") })
  public Response updateTicket(@Parameter(description = "Ticket Object to update", required = true) Ticket ticket,
      @Parameter(description = "Ticket new rate to be update", required = false) @QueryParam("rate") String rate) {
    if (ticket == null)
      return Response.status(Response.Status.BAD_REQUEST).entity("Invalid ticket Object input").build();
    // This check uses the space group sent in the body; the stored ticket's space is checked again
    // after loading, so the caller must be authorized for both the sent and the stored space.
    if (!CSRestUtils.authorizedOnCS(ticket.getSpaceGroupId())) return Response.status(Response.Status.UNAUTHORIZED).entity("Your are not authorized").build();
    // A missing ticket id is answered with 404 here rather than 400.
    if (ticket.getTicketId() == null)
      return Response.status(Response.Status.NOT_FOUND).entity("ticket id is mandatory").build();
    TicketDTO ticketDTO = null;
    try {
      ticketDTO = EntityBuilder.toTicketDto(ticket);
      TicketDTO storedTicket = ticketService.findById(ticketDTO.getId());
      if (storedTicket == null)
        return Response.status(Response.Status.NOT_FOUND).entity("ticket not found").build();
      if (!CSRestUtils.authorizedOnCS(storedTicket.getSpaceGroupId())) return Response.status(Response.Status.UNAUTHORIZED).entity("Your are not authorized").build();
      // Only the exact value "update" takes the rating path, which stores the satisfaction and
      // sends the rate notification for the current user; any other value, or none, runs a full
      // ticket update instead.
      if (rate != null && rate.equals("update")) {
        ticketService.updateTicketSatisfaction(ticketDTO, CSRestUtils.getCurrentUser().getUserName());
        ticketService.notifyCustomerRate(ticketDTO, CSRestUtils.getCurrentUser().getUserName(), false);
      } else
        ticketDTO = ticketService.updateTicket(ticketDTO, CSRestUtils.getCurrentUser());
    } catch (Exception e) {
      LOG.warn("Error updating a ticket", e);
      return Response.serverError().entity(e.getMessage()).build();
    }
    // In the rating branch ticketDTO is still the converted input, so its id is used; in the other
    // branch the DTO returned by updateTicket supplies the id.
    return getTicketById(ticketDTO.getId());
  }


  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  @RolesAllowed("users")
  @Operation(
    description = "create a new support ticket", 
    method      = "POST")
  @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Request fulfilled"),
                          @ApiResponse(responseCode = "401", description = "Unauthorized operation"),
                          @ApiResponse(responseCode = "400", description = "Invalid query input"),
                          @ApiResponse(responseCode = "500", description = "Internal server error") })
  public Response createTicket(@Parameter(description = "Ticket Object to save", required = true) Ticket ticket) {
    if (ticket == null)
      return Response.status(Response.Status.BAD_REQUEST).entity("Invalid ticket Object input").build();
    // The body carries a bare group id here, so the prefix is added before the access check, and
    // added again on the DTO before saving.
    if (!CSRestUtils.authorizedOnCS(SPACE_GROUP+ticket.getSpaceGroupId())) return Response.status(Response.Status.UNAUTHORIZED).entity("Your are not authorized").build();
    TicketDTO ticketDTO = null;
    try {
      ticketDTO = EntityBuilder.toTicketDto(ticket);
      ticketDTO.setSpaceGroupId(SPACE_GROUP + ticketDTO.getSpaceGroupId());
      ticketDTO.setFiles(CSRestUtils.getFiles(ticketDTO.getAttachments()));
      // INFORMATION tickets are always stored with SEVERITY_4, whatever severity the client sent.
      if (IssueType.INFORMATION.equals(ticketDTO.getType())) {
        ticketDTO.setSeverity(IssueSeverity.SEVERITY_4);
      }
      User currentUser = CSRestUtils.getCurrentUser();
      ticketService.createTicket(ticketDTO, currentUser, null);
    } catch (Exception e) {
      LOG.warn("Error saving a ticket", e);
      return Response.serverError().entity(e.getMessage()).build();
    }
    // PRODUCT tickets are answered from the in-memory DTO with no read back; other types are read
    // again by id, and if createTicket left that id null, getTicketById answers 400.
    if (ticketDTO.getType().equals(IssueType.PRODUCT)) {
      return Response.ok(EntityBuilder.fromTicketDto(ticketDTO)).build();
    } else {
      return getTicketById(ticketDTO.getId());
    }
  }
}
