/*
 * Describes each request entry point of the environment controller for Juzu. Every private handler
 * pairs an id string, a phase, the controller class and a method looked up by name and parameter
 * types with the list of parameters that method expects. Each public static method wraps one
 * handler in a dispatch, which a caller uses to build a request to that entry point. DESCRIPTOR
 * gathers all eight handlers and relies on every handler field having been set before it.
 */
package org.welvelix.cs.portlet.environment;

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

import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.TypeDTO;

public class EnvironmentController_
{

   /**
    * Every handler below looks up its method on this class by name and exact parameter types, so a
    * changed signature must be mirrored here.
    */
   private static final Class<org.welvelix.cs.portlet.environment.EnvironmentController> TYPE = org.welvelix.cs.portlet.environment.EnvironmentController.class;

   /**
    * This handler takes no parameters, so its dispatch is built from the handler alone.
    */
   private static final ControllerHandler<Phase.Resource> getEnvironmentsHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.getEnvironments", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getEnvironments"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.Resource.Dispatch getEnvironments(
 
)
   {
      return Request.createResourceDispatch(getEnvironmentsHandler);
   }

   /**
    * locale is a single-valued phase parameter, so it travels as a request value and the dispatch
    * method must take it as an argument.
    */
   private static final ControllerHandler<Phase.Resource> getBundleHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.getBundle", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getBundle", String.class),
      Arrays.<ControlParameter>asList(new PhaseParameter("locale", String.class, String.class, Cardinality.SINGLE, null)));

   public static juzu.request.Phase.Resource.Dispatch getBundle(
 String locale)
   {
      // For example, getBundle("fr") gives a resource dispatch whose locale parameter holds "fr".
      return Request.createResourceDispatch(getBundleHandler, locale);
   }

   /**
    * typeDTO is a contextual parameter, which is why saveType below takes no argument and its
    * dispatch carries no value for it.
    */
   private static final ControllerHandler<Phase.Resource> saveTypeHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.saveType", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "saveType", TypeDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("typeDTO", TypeDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch saveType(
 
)
   {
      return Request.createResourceDispatch(saveTypeHandler);
   }

   /**
    * deleteEnvironment and saveEnvironment both take a contextual envDTO; only the looked-up
    * method name tells them apart.
    */
   private static final ControllerHandler<Phase.Resource> deleteEnvironmentHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.deleteEnvironment", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "deleteEnvironment", EnvironmentDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("envDTO", EnvironmentDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch deleteEnvironment(
 
)
   {
      return Request.createResourceDispatch(deleteEnvironmentHandler);
   }

   /**
    * This is the only view-phase handler here, so it is paired with createViewDispatch rather than
    * a resource dispatch.
    */
   private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<Phase.View>(
      "EnvironmentController.index", Phase.VIEW, TYPE,
      Tools.safeGetMethod(TYPE, "index"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.View.Dispatch index(
 

)
   {
      return Request.createViewDispatch(indexHandler);
   }

   private static final ControllerHandler<Phase.Resource> saveEnvironmentHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.saveEnvironment", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "saveEnvironment", EnvironmentDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("envDTO", EnvironmentDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch saveEnvironment(
 
)
   {
      return Request.createResourceDispatch(saveEnvironmentHandler);
   }

   private static final ControllerHandler<Phase.Resource> getTypesHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.getTypes", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "getTypes"),
      Arrays.<ControlParameter>asList());

   public static juzu.request.Phase.Resource.Dispatch getTypes(
 

)
   {
      return Request.createResourceDispatch(getTypesHandler);
   }

   private static final ControllerHandler<Phase.Resource> deleteTypeHandler = new ControllerHandler<Phase.Resource>(
      "EnvironmentController.deleteType", Phase.RESOURCE, TYPE,
      Tools.safeGetMethod(TYPE, "deleteType", TypeDTO.class),
      Arrays.<ControlParameter>asList(new ContextualParameter("typeDTO", TypeDTO.class)));

   public static juzu.request.Phase.Resource.Dispatch deleteType(
 
)
   {
      return Request.createResourceDispatch(deleteTypeHandler);
   }

   /**
    * This must stay after every handler field, because static fields initialize in written order
    * and a handler declared further down would still be null here.
    */
   public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
      TYPE,
      Arrays.<ControllerHandler<?>>asList(
         getEnvironmentsHandler,
         getBundleHandler,
         saveTypeHandler,
         deleteEnvironmentHandler,
         indexHandler,
         saveEnvironmentHandler,
         getTypesHandler,
         deleteTypeHandler));
}
