/*
 * Registers each request entry point of TicketAdministrationController with Juzu and provides
 * typed helpers that build targets for them. Each private static handler pairs an id, a request
 * phase and a controller method, found by name and parameter types, with a list saying where each
 * argument comes from. The public static method beside each handler turns its call arguments into
 * a dispatch for that handler. DESCRIPTOR gathers all fourteen handlers so the framework can route
 * requests to them. Only index runs in the view phase; the other thirteen handle resource
 * requests.
 */
package org.welvelix.cs.portlet.ticketAdministration;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ContextualParameter;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;

import org.welvelix.cs.dto.TicketDTO;

public class TicketAdministrationController_ {
    
    /**
     * Every handler below looks up its method on this class, so renaming a controller method or
     * changing its parameter types must be mirrored in the name and class arguments given to
     * Tools.safeGetMethod.
     */
    private static final Class<TicketAdministrationController> TYPE = TicketAdministrationController.class;
    
    /**
     * An empty parameter list means the method takes nothing from the request, so the matching
     * dispatch helper takes no arguments; the id joins class name and method name.
     */
    private static final ControllerHandler<Phase.Resource> getTicketTypesHandler = new ControllerHandler("TicketAdministrationController.getTicketTypes",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getTicketTypes"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getTicketTypes() {
        return Request.createResourceDispatch(getTicketTypesHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getContextHandler = new ControllerHandler("TicketAdministrationController.getContext",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getContext"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getContext() {
        return Request.createResourceDispatch(getContextHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> loadStatusesHandler = new ControllerHandler("TicketAdministrationController.loadStatuses",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"loadStatuses"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch loadStatuses() {
        return Request.createResourceDispatch(loadStatusesHandler);
    }
    
    /**
     * Three single-valued request parameters map in order onto the method's three String
     * arguments, so the order of the PhaseParameter entries must match the order of the types
     * passed to the lookup.
     */
    private static final ControllerHandler<Phase.Resource> getAllTicketsHandler = new ControllerHandler("TicketAdministrationController.getAllTickets",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getAllTickets", String.class, String.class, String.class),Arrays.<ControlParameter>asList(new PhaseParameter("filter", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("selectedSpace", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("selectedStatus", String.class, String.class, Cardinality.SINGLE, null)));
    /**
     * Arguments are passed by position, so getAllTickets("open", "s1", "New") sets filter to open,
     * selectedSpace to s1 and selectedStatus to New on the built target.
     */
    public static Phase.Resource.Dispatch getAllTickets( String filter,  String selectedSpace,  String selectedStatus) {
        return Request.createResourceDispatch(getAllTicketsHandler, new Object[] {filter, selectedSpace, selectedStatus});
    }
    
    private static final ControllerHandler<Phase.Resource> getOwnersListHandler = new ControllerHandler("TicketAdministrationController.getOwnersList",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getOwnersList"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getOwnersList() {
        return Request.createResourceDispatch(getOwnersListHandler);
    }
    
    /**
     * A single String request parameter named id feeds the one String argument of getJiraStatus.
     */
    private static final ControllerHandler<Phase.Resource> getJiraStatusHandler = new ControllerHandler("TicketAdministrationController.getJiraStatus",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getJiraStatus", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getJiraStatus( String id) {
        return Request.createResourceDispatch(getJiraStatusHandler,id);
    }
    
    private static final ControllerHandler<Phase.Resource> getSpacesHandler = new ControllerHandler("TicketAdministrationController.getSpaces",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSpaces"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getSpaces() {
        return Request.createResourceDispatch(getSpacesHandler);
    }
    
    /**
     * The ticket argument is a ContextualParameter rather than a PhaseParameter, so it is not
     * carried by the dispatch, which is why deleteTicket() takes no arguments; the value is
     * supplied when the request is handled.
     */
    private static final ControllerHandler<Phase.Resource> deleteTicketHandler = new ControllerHandler("TicketAdministrationController.deleteTicket",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"deleteTicket", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticket", TicketDTO.class)));
    public static Phase.Resource.Dispatch deleteTicket() {
        return Request.createResourceDispatch(deleteTicketHandler);
    }
    
    /**
     * The locale arrives as a raw String; this layer neither parses nor checks it.
     */
    private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler("TicketAdministrationController.getBundle",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getBundle", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getBundle( String locale) {
        return Request.createResourceDispatch(getBundleHandler,locale);
    }
    
    /**
     * getSupportUsernames, getSeverities and saveTicket all take their TicketDTO from a contextual
     * parameter named ticketDTO, while deleteTicket names its own parameter ticket.
     */
    private static final ControllerHandler<Phase.Resource> getSupportUsernamesHandler = new ControllerHandler("TicketAdministrationController.getSupportUsernames",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSupportUsernames", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch getSupportUsernames() {
        return Request.createResourceDispatch(getSupportUsernamesHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getSeveritiesHandler = new ControllerHandler("TicketAdministrationController.getSeverities",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSeverities", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch getSeverities() {
        return Request.createResourceDispatch(getSeveritiesHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> saveTicketHandler = new ControllerHandler("TicketAdministrationController.saveTicket",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"saveTicket", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch saveTicket() {
        return Request.createResourceDispatch(saveTicketHandler);
    }
    
    /**
     * This is the only view-phase handler, so its helper calls createViewDispatch and returns a
     * View dispatch rather than a Resource one.
     */
    private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler("TicketAdministrationController.index",Phase.VIEW, TYPE,Tools.safeGetMethod(TYPE,"index"),Arrays.<ControlParameter>asList());
    public static Phase.View.Dispatch index() {
        return Request.createViewDispatch(indexHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getSupportAgentsHandler = new ControllerHandler("TicketAdministrationController.getSupportAgents",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSupportAgents"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getSupportAgents() {
        return Request.createResourceDispatch(getSupportAgentsHandler);
    }
    
    /**
     * Adding an entry point means adding both a handler field and an entry in this list. The list
     * is declared last because static fields initialize in textual order, and naming a handler by
     * its simple name before its declaration is an illegal forward reference.
     */
    public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(getTicketTypesHandler, getContextHandler, loadStatusesHandler, getAllTicketsHandler, getOwnersListHandler, getJiraStatusHandler, getSpacesHandler, deleteTicketHandler, getBundleHandler, getSupportUsernamesHandler, getSeveritiesHandler, saveTicketHandler, indexHandler, getSupportAgentsHandler));
}
