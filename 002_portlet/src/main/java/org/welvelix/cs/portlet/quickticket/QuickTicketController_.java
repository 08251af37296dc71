/*
 * Describes the quick-ticket controller's entry points for Juzu. Each handler ties an id, a phase,
 * the controller class and a method found by name and parameter types to its parameter list. Each
 * static method turns one handler into a dispatch, and DESCRIPTOR lists all six handlers.
 * Resource, view and action phases are mixed here, and each dispatch method uses the create call
 * that matches its handler's phase.
 */
package org.welvelix.cs.portlet.quickticket;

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
import juzu.request.RequestContext;

import org.apache.commons.fileupload.FileItem;
import org.welvelix.cs.dto.TicketDTO;

public class QuickTicketController_
{

   private static final Class<org.welvelix.cs.portlet.quickticket.QuickTicketController> TYPE = org.welvelix.cs.portlet.quickticket.QuickTicketController.class;

   /**
    * ticketDTO is a contextual parameter, so the dispatch method takes no argument for it.
    */
   private static final ControllerHandler<Phase.Resource> saveTicketHandler = new ControllerHandler<Phase.Resource>(
      "QuickTicketController.saveTicket", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "saveTicket", TicketDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("ticketDTO", TicketDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch saveTicket(
 
)
   {
      return Request.createResourceDispatch(saveTicketHandler);
   }

   /**
    * index receives the RequestContext as its one contextual parameter, so its view dispatch still
    * needs no argument.
    */
   private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>(
      "QuickTicketController.index", Phase.VIEW, TYPE,
      Tools.safeGetMethod(TYPE, "index", RequestContext.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("requestContext", RequestContext.class)));

   public static juzu.request.Phase.View.Dispatch index(
 
)
   {
      return Request.createViewDispatch(indexHandler);
   }

   private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler<Phase.Resource>(
      "QuickTicketController.getBundle", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getBundle", String.class),
      Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));

   public static juzu.request.Phase.Resource.Dispatch getBundle(
 String locale)
   {
      return Request.createResourceDispatch(getBundleHandler, locale);
   }

   /**
    * This is the only action-phase handler. spaceGroupId is a single-valued phase parameter, so
    * updateSettings("abc") yields an action dispatch carrying spaceGroupId "abc".
    */
   private static final ControllerHandler<Phase.Action> updateSettingsHandler = new ControllerHandler<Phase.Action>(
      "QuickTicketController.updateSettings", Phase.ACTION, TYPE,
      Tools.safeGetMethod(TYPE, "updateSettings", String.class),
      Arrays.<ControlParameter>asList(new PhaseParameter("spaceGroupId", String.class, String.class, Cardinality.SINGLE, null)));

   public static juzu.request.Phase.Action.Dispatch updateSettings(
 String spaceGroupId)
   {
      return Request.createActionDispatch(updateSettingsHandler, spaceGroupId);
   }

   private static final ControllerHandler<Phase.View> editHandler = new ControllerHandler<Phase.View>(
      "QuickTicketController.edit", Phase.VIEW, TYPE,
      Tools.safeGetMethod(TYPE, "edit"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.View.Dispatch edit(
 

)
   {
      return Request.createViewDispatch(editHandler);
   }

   /**
    * The three contextual FileItem parameters, file1 to file3, line up in order with the three
    * FileItem types used in the method lookup, so both lists must change together.
    */
   private static final ControllerHandler<Phase.Resource> prepareImportFileHandler = new ControllerHandler<Phase.Resource>(
      "QuickTicketController.prepareImportFile", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "prepareImportFile", FileItem.class, FileItem.class, FileItem.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("file1", FileItem.class), new ContextualParameter("file2", FileItem.class), new ContextualParameter("file3", FileItem.class)));

   public static juzu.request.Phase.Resource.Dispatch prepareImportFile(
 
)
   {
      return Request.createResourceDispatch(prepareImportFileHandler);
   }

   /**
    * This is declared last because static fields initialize in written order, and listing a
    * handler declared further down would put null in the list.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
      TYPE,
      Arrays.<ControllerHandler<?>>asList(
         saveTicketHandler,
         indexHandler,
         getBundleHandler,
         updateSettingsHandler,
         editHandler,
         prepareImportFileHandler));
}
