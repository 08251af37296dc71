/*
 * Builds the Juzu application descriptor from this class once, at construction, and returns that
 * same descriptor afterwards.
 */
package org.welvelix.cs.portlet.ticketAdministration;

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
