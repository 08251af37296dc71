/*
 * Registers each request-handling method of SpaceController with Juzu and offers one static
 * factory per method that builds a dispatch to it. Every handler field pairs a handler id, a phase
 * (one view, the rest resource), the method looked up by name and parameter types, and that
 * method's parameter bindings. The matching static method hands its handler to Request to create a
 * view or resource dispatch. DESCRIPTOR at the end gathers all fourteen handlers into one
 * ControllerDescriptor.
 */
package org.welvelix.cs.portlet.space;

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

import org.welvelix.cs.dto.SpaceDTO;

public class SpaceController_ {
    /**
     * Target controller class; it is declared first because every handler initializer below reads
     * it, and static fields initialize in textual order.
     */
    private static final Class<SpaceController> TYPE = SpaceController.class;
    /**
     * The method is looked up by the name saveSpace and parameter type SpaceDTO, so renaming or
     * retyping that method in SpaceController must be matched here. SpaceDTO is bound as a
     * contextual parameter, which Juzu resolves when the handler runs rather than carrying it in
     * the dispatch; that is why saveSpace() below takes no argument.
     */
    private static final ControllerHandler<Phase.Resource> saveSpaceHandler = new ControllerHandler("SpaceController.saveSpace", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "saveSpace", SpaceDTO.class), Arrays.<ControlParameter>asList(new ContextualParameter("spaceDTO", SpaceDTO.class)));

    public static Phase.Resource.Dispatch saveSpace() {

        return Request.createResourceDispatch(saveSpaceHandler);
    }

    /**
     * Binds the method's single String argument to one request parameter named query, of single
     * cardinality.
     */
    private static final ControllerHandler<Phase.Resource> findUsersHandler = new ControllerHandler("SpaceController.findUsers", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "findUsers", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("query", String.class, String.class, Cardinality.SINGLE, null)));

    /**
     * The query value given here goes into the dispatch; for example, findUsers("jo") yields a
     * resource dispatch carrying jo as query.
     */
    public static Phase.Resource.Dispatch findUsers(String query) {

        return Request.createResourceDispatch(findUsersHandler, query);
    }

    /**
     * An empty binding list means sendAnnouncement is matched only as a no-argument method, and
     * its dispatch carries no parameters.
     */
    private static final ControllerHandler<Phase.Resource> sendAnnouncementHandler = new ControllerHandler("SpaceController.sendAnnouncement", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "sendAnnouncement"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch sendAnnouncement() {

        return Request.createResourceDispatch(sendAnnouncementHandler);
    }

    private static final ControllerHandler<Phase.Resource> findGroupsHandler = new ControllerHandler("SpaceController.findGroups", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "findGroups", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("query", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Resource.Dispatch findGroups(String query) {

        return Request.createResourceDispatch(findGroupsHandler, query);
    }

    /**
     * The handler id and the method name are both spelled getDeactvatedSpaces and must keep the
     * controller method's exact spelling for the reflective lookup to find it.
     */
    private static final ControllerHandler<Phase.Resource> getDeactvatedSpacesHandler = new ControllerHandler("SpaceController.getDeactvatedSpaces", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getDeactvatedSpaces"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch getDeactvatedSpaces() {

        return Request.createResourceDispatch(getDeactvatedSpacesHandler);
    }

    private static final ControllerHandler<Phase.Resource> loadSlaListHandler = new ControllerHandler("SpaceController.loadSlaList", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "loadSlaList"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch loadSlaList() {

        return Request.createResourceDispatch(loadSlaListHandler);
    }

    private static final ControllerHandler<Phase.Resource> getFlowsHandler = new ControllerHandler("SpaceController.getFlows", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getFlows"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch getFlows() {

        return Request.createResourceDispatch(getFlowsHandler);
    }

    /**
     * filter uses the same single-value request-parameter binding as query above, under the name
     * filter.
     */
    private static final ControllerHandler<Phase.Resource> getSpacesHandler = new ControllerHandler("SpaceController.getSpaces", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getSpaces", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("filter", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Resource.Dispatch getSpaces(String filter) {

        return Request.createResourceDispatch(getSpacesHandler, filter);
    }

    /**
     * Like saveSpace and updateSpace, this handler takes its SpaceDTO argument contextually, so
     * the factory below takes nothing and Juzu supplies the DTO at handling time.
     */
    private static final ControllerHandler<Phase.Resource> getTicketsOfSpaceHandler = new ControllerHandler("SpaceController.getTicketsOfSpace", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getTicketsOfSpace", SpaceDTO.class), Arrays.<ControlParameter>asList(new ContextualParameter("spaceDTO", SpaceDTO.class)));

    public static Phase.Resource.Dispatch getTicketsOfSpace() {

        return Request.createResourceDispatch(getTicketsOfSpaceHandler);
    }

    /**
     * This is the only view-phase handler in this class, so index() returns a View.Dispatch built
     * with createViewDispatch, unlike the resource dispatches around it.
     */
    private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler("SpaceController.index", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "index"), Arrays.<ControlParameter>asList());

    public static Phase.View.Dispatch index() {

        return Request.createViewDispatch(indexHandler);
    }

    private static final ControllerHandler<Phase.Resource> updateSpaceHandler = new ControllerHandler("SpaceController.updateSpace", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "updateSpace", SpaceDTO.class), Arrays.<ControlParameter>asList(new ContextualParameter("spaceDTO", SpaceDTO.class)));

    public static Phase.Resource.Dispatch updateSpace() {

        return Request.createResourceDispatch(updateSpaceHandler);
    }

    private static final ControllerHandler<Phase.Resource> loadSubscriptionListHandler = new ControllerHandler("SpaceController.loadSubscriptionList", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "loadSubscriptionList"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch loadSubscriptionList() {

        return Request.createResourceDispatch(loadSubscriptionListHandler);
    }

    /**
     * locale is passed as a plain String in a single-value request parameter.
     */
    private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler("SpaceController.getBundle", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getBundle", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Resource.Dispatch getBundle(String locale) {

        return Request.createResourceDispatch(getBundleHandler, locale);
    }

    private static final ControllerHandler<Phase.Resource> getActiveSpacesHandler = new ControllerHandler("SpaceController.getActiveSpaces", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getActiveSpaces"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch getActiveSpaces() {

        return Request.createResourceDispatch(getActiveSpacesHandler);
    }

    /**
     * DESCRIPTOR is declared last because static initializers run in textual order and it reads
     * every handler field. Adding a controller method needs both a handler field and an entry in
     * this list.
     */
    public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(saveSpaceHandler, findUsersHandler, sendAnnouncementHandler, findGroupsHandler, getDeactvatedSpacesHandler, loadSlaListHandler, getFlowsHandler, getSpacesHandler, getTicketsOfSpaceHandler, indexHandler, updateSpaceHandler, loadSubscriptionListHandler, getBundleHandler, getActiveSpacesHandler));

}
