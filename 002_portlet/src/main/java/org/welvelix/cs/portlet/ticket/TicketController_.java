/*
 * Registers TicketController's five handler methods with Juzu, one view and four resource
 * handlers, each paired with a static factory that builds a dispatch to it. Handler fields bind
 * method parameters either contextually (the TicketDTO and the uploaded FileItems) or as single
 * request parameters (locale). DESCRIPTOR collects the handlers, so it must stay after every
 * handler field because static fields initialize in textual order.
 */
package org.welvelix.cs.portlet.ticket;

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

import org.apache.commons.fileupload.FileItem;
import org.welvelix.cs.dto.TicketDTO;

public class TicketController_ {
    private static final Class<TicketController> TYPE = TicketController.class;
    private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler("TicketController.index", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "index"), Arrays.<ControlParameter>asList());

    public static Phase.View.Dispatch index() {

        return Request.createViewDispatch(indexHandler);
    }

    /**
     * TicketDTO is contextual and is resolved when the handler runs, which is why saveTicket()
     * takes no argument.
     */
    private static final ControllerHandler<Phase.Resource> saveTicketHandler = new ControllerHandler("TicketController.saveTicket", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "saveTicket", TicketDTO.class), Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));

    public static Phase.Resource.Dispatch saveTicket() {

        return Request.createResourceDispatch(saveTicketHandler);
    }

    /**
     * locale is bound to one String request parameter, and the factory below puts the caller's
     * value into the dispatch.
     */
    private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler("TicketController.getBundle", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getBundle", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Resource.Dispatch getBundle(String locale) {

        return Request.createResourceDispatch(getBundleHandler, locale);
    }

    /**
     * prepareImportFile is found by its three FileItem parameters, which are bound in order to the
     * contextual slots file1, file2 and file3. Changing the number of uploaded files means
     * changing both the method signature and this list.
     */
    private static final ControllerHandler<Phase.Resource> prepareImportFileHandler = new ControllerHandler("TicketController.prepareImportFile", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "prepareImportFile", FileItem.class, FileItem.class, FileItem.class), Arrays.<ControlParameter>asList(new ContextualParameter("file1", FileItem.class), new ContextualParameter("file2", FileItem.class), new ContextualParameter("file3", FileItem.class)));

    public static Phase.Resource.Dispatch prepareImportFile() {

        return Request.createResourceDispatch(prepareImportFileHandler);
    }

    /**
     * With no bindings, getEnvironments is matched only as a no-argument method.
     */
    private static final ControllerHandler<Phase.Resource> getEnvironmentsHandler = new ControllerHandler("TicketController.getEnvironments", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "getEnvironments"), Arrays.<ControlParameter>asList());

    public static Phase.Resource.Dispatch getEnvironments() {

        return Request.createResourceDispatch(getEnvironmentsHandler);
    }

    /**
     * This list must include every handler above; a handler left out is not part of the controller
     * descriptor.
     */
    public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.<ControllerHandler<?>>asList(indexHandler, saveTicketHandler, getBundleHandler, prepareImportFileHandler, getEnvironmentsHandler));

}
