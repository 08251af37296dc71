/*
 * Registers each request entry point of TicketMenuController with Juzu and provides typed helpers
 * that build targets for them. Each private static handler binds an id, a phase and a controller
 * method, looked up by name and parameter types, to a list describing the source of each argument.
 * The public static helper next to each handler packs its call arguments into a dispatch for that
 * handler. DESCRIPTOR collects all fifteen handlers for routing. Only index is a view-phase
 * handler; the other fourteen serve resource requests.
 */
package org.welvelix.cs.portlet.ticketMenu;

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

public class TicketMenuController_ {
    
    /**
     * All handlers look up their methods on this class, so a method renamed there, or given other
     * parameter types, must be renamed here too, in both the id and the safeGetMethod arguments.
     */
    private static final Class<TicketMenuController> TYPE = TicketMenuController.class;
    
    /**
     * No request parameters are declared, so the dispatch helper takes no arguments and the built
     * target carries none.
     */
    private static final ControllerHandler<Phase.Resource> getOwnersListHandler = new ControllerHandler("TicketMenuController.getOwnersList",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getOwnersList"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getOwnersList() {
        return Request.createResourceDispatch(getOwnersListHandler);
    }
    
    /**
     * A single String request parameter named name is passed straight to getAllowedStates;
     * getFlowStats declares a parameter with the same name.
     */
    private static final ControllerHandler<Phase.Resource> getAllowedStatesHandler = new ControllerHandler("TicketMenuController.getAllowedStates",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getAllowedStates", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("name", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getAllowedStates( String name) {
        return Request.createResourceDispatch(getAllowedStatesHandler,name);
    }
    
    /**
     * The id parameter is declared as Long, so the request value reaches getEnvironment(Long) as a
     * Long, unlike the String id of getJiraDetails; getEnvironment(42L) puts id 42 on the target.
     */
    private static final ControllerHandler<Phase.Resource> getEnvironmentHandler = new ControllerHandler("TicketMenuController.getEnvironment",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getEnvironment", Long.class),Arrays.<ControlParameter>asList(new PhaseParameter("id", Long.class, Long.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getEnvironment( Long id) {
        return Request.createResourceDispatch(getEnvironmentHandler,id);
    }
    
    private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler("TicketMenuController.getBundle",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getBundle", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getBundle( String locale) {
        return Request.createResourceDispatch(getBundleHandler,locale);
    }
    
    private static final ControllerHandler<Phase.Resource> getTicketTypesHandler = new ControllerHandler("TicketMenuController.getTicketTypes",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getTicketTypes"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getTicketTypes() {
        return Request.createResourceDispatch(getTicketTypesHandler);
    }
    
    /**
     * getTicket is looked up with no parameter types, so no request value selects what it returns
     * through this handler.
     */
    private static final ControllerHandler<Phase.Resource> getTicketHandler = new ControllerHandler("TicketMenuController.getTicket",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getTicket"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getTicket() {
        return Request.createResourceDispatch(getTicketHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getContextHandler = new ControllerHandler("TicketMenuController.getContext",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getContext"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getContext() {
        return Request.createResourceDispatch(getContextHandler);
    }
    
    /**
     * The TicketDTO comes from a contextual parameter named ticketDTO rather than from the
     * dispatch, so updateTicketSatisfaction() takes no arguments.
     */
    private static final ControllerHandler<Phase.Resource> updateTicketSatisfactionHandler = new ControllerHandler("TicketMenuController.updateTicketSatisfaction",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"updateTicketSatisfaction", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch updateTicketSatisfaction() {
        return Request.createResourceDispatch(updateTicketSatisfactionHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getFlowStatsHandler = new ControllerHandler("TicketMenuController.getFlowStats",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getFlowStats", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("name", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getFlowStats( String name) {
        return Request.createResourceDispatch(getFlowStatsHandler,name);
    }
    
    /**
     * The id here stays a String and is passed unchanged to getJiraDetails.
     */
    private static final ControllerHandler<Phase.Resource> getJiraDetailsHandler = new ControllerHandler("TicketMenuController.getJiraDetails",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getJiraDetails", String.class),Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));
    public static Phase.Resource.Dispatch getJiraDetails( String id) {
        return Request.createResourceDispatch(getJiraDetailsHandler,id);
    }
    
    /**
     * This getSupportUsernames is looked up with no parameter types, so only a no-argument method
     * of that name on the controller matches, unlike the administration handler, which expects a
     * TicketDTO.
     */
    private static final ControllerHandler<Phase.Resource> getSupportUsernamesHandler = new ControllerHandler("TicketMenuController.getSupportUsernames",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSupportUsernames"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getSupportUsernames() {
        return Request.createResourceDispatch(getSupportUsernamesHandler);
    }
    
    /**
     * saveTicket and getSeverities both read a TicketDTO named ticketDTO from the request context,
     * so their helpers build targets that carry no ticket data.
     */
    private static final ControllerHandler<Phase.Resource> saveTicketHandler = new ControllerHandler("TicketMenuController.saveTicket",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"saveTicket", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch saveTicket() {
        return Request.createResourceDispatch(saveTicketHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getSpacesHandler = new ControllerHandler("TicketMenuController.getSpaces",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSpaces"),Arrays.<ControlParameter>asList());
    public static Phase.Resource.Dispatch getSpaces() {
        return Request.createResourceDispatch(getSpacesHandler);
    }
    
    private static final ControllerHandler<Phase.Resource> getSeveritiesHandler = new ControllerHandler("TicketMenuController.getSeverities",Phase.RESOURCE, TYPE,Tools.safeGetMethod(TYPE,"getSeverities", TicketDTO.class),Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));
    public static Phase.Resource.Dispatch getSeverities() {
        return Request.createResourceDispatch(getSeveritiesHandler);
    }
    
    /**
     * This is the only view-phase handler, so its helper calls createViewDispatch and returns a
     * View dispatch.
     */
    private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler("TicketMenuController.index",Phase.VIEW, TYPE,Tools.safeGetMethod(TYPE,"index"),Arrays.<ControlParameter>asList());
    public static Phase.View.Dispatch index() {
        return Request.createViewDispatch(indexHandler);
    }
    
    /**
     * Each new entry point needs both its handler field and an entry here. This stays the last
     * declaration because static fields initialize in textual order, and naming a handler by its
     * simple name before its declaration is an illegal forward reference.
     */
    public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(getOwnersListHandler, getAllowedStatesHandler, getEnvironmentHandler, getBundleHandler, getTicketTypesHandler, getTicketHandler, getContextHandler, updateTicketSatisfactionHandler, getFlowStatsHandler, getJiraDetailsHandler, getSupportUsernamesHandler, saveTicketHandler, getSpacesHandler, getSeveritiesHandler, indexHandler));
}
