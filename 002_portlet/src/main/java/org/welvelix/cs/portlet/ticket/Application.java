/*
 * Holds the Juzu application descriptor for this package, built once per instance from the
 * instance's runtime class.
 */
package org.welvelix.cs.portlet.ticket;

import juzu.impl.plugin.application.descriptor.ApplicationDescriptor;

public class Application {
    private final ApplicationDescriptor descriptor = ApplicationDescriptor.create(getClass());

    public Application() throws Exception {
    }

    public ApplicationDescriptor getDescriptor() {
        return descriptor;
    }
}
