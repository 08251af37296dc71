/*
 * Creates the Juzu application descriptor from this class once, in the constructor, and returns it
 * unchanged.
 */
package org.welvelix.cs.portlet.ticketMenu;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application {
  private final ApplicationDescriptor descriptor;

  public Application() throws Exception {
    descriptor = ApplicationDescriptor.create(getClass());
  }

  public ApplicationDescriptor getDescriptor() {
    return descriptor;
  }
}
