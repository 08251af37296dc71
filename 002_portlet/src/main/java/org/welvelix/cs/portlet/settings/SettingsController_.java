/*
 * Describes the settings controller's six entry points for Juzu. Each handler binds an id, a
 * phase, the controller class and a method resolved by name and parameter types to its parameter
 * list, and one static method per handler returns a dispatch for building requests to it. All
 * handlers except index run in the resource phase. DESCRIPTOR collects every handler and relies on
 * each of them having been initialized first.
 */
package org.welvelix.cs.portlet.settings;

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

import org.welvelix.cs.dto.TypeDTO;

public class SettingsController_
{

   private static final Class<org.welvelix.cs.portlet.settings.SettingsController> TYPE = org.welvelix.cs.portlet.settings.SettingsController.class;

   /**
    * With no parameters, loadAllEnvironments() builds its resource dispatch from the handler
    * alone.
    */
   private static final ControllerHandler<Phase.Resource> loadAllEnvironmentsHandler = new ControllerHandler<Phase.Resource>(
      "SettingsController.loadAllEnvironments", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "loadAllEnvironments"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.Resource.Dispatch loadAllEnvironments(
 

)
   {
      return Request.createResourceDispatch(loadAllEnvironmentsHandler);
   }

   /**
    * typeDTO is contextual, so neither deleteType here nor saveType below takes an argument for
    * it.
    */
   private static final ControllerHandler<Phase.Resource> deleteTypeHandler = new ControllerHandler<Phase.Resource>(
      "SettingsController.deleteType", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "deleteType", TypeDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("typeDTO", TypeDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch deleteType(
 
)
   {
      return Request.createResourceDispatch(deleteTypeHandler);
   }

   private static final ControllerHandler<Phase.Resource> getTypesHandler = new ControllerHandler<Phase.Resource>(
      "SettingsController.getTypes", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getTypes"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.Resource.Dispatch getTypes(
 

)
   {
      return Request.createResourceDispatch(getTypesHandler);
   }

   private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>(
      "SettingsController.index", Phase.VIEW, TYPE,
      Tools.safeGetMethod(TYPE, "index"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.View.Dispatch index(
 

)
   {
      return Request.createViewDispatch(indexHandler);
   }

   /**
    * locale is the only phase parameter in this controller, so getBundle is the only dispatch
    * method here that passes a value; getBundle("en"), for example, carries locale "en".
    */
   private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler<Phase.Resource>(
      "SettingsController.getBundle", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getBundle", String.class),
      Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));

   public static juzu.request.Phase.Resource.Dispatch getBundle(
 String locale)
   {
      return Request.createResourceDispatch(getBundleHandler, locale);
   }

   private static final ControllerHandler<Phase.Resource> saveTypeHandler = new ControllerHandler<Phase.Resource>(
      "SettingsController.saveType", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "saveType", TypeDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("typeDTO", TypeDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch saveType(
 
)
   {
      return Request.createResourceDispatch(saveTypeHandler);
   }

   /**
    * This is kept after all handler fields, since a static field declared below it would still be
    * null when this list is built.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
      TYPE,
      Arrays.<ControllerHandler<?>>asList(
         loadAllEnvironmentsHandler,
         deleteTypeHandler,
         getTypesHandler,
         indexHandler,
         getBundleHandler,
         saveTypeHandler));
}
