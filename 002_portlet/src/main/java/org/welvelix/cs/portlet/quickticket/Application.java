/*
 * Builds the Juzu application descriptor once, from this object's runtime class, and hands back
 * that same instance.
 */
package org.welvelix.cs.portlet.quickticket;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application
{

   private final ApplicationDescriptor descriptor;

   public Application() throws Exception
   {
      descriptor = ApplicationDescriptor.create(getClass());
   }

   public ApplicationDescriptor getDescriptor()
   {
      return descriptor;
   }
}
