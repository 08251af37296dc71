// Stand-in for the host platform's marker of REST resources.
package org.welvelix.services.rest.resource;

public interface ResourceContainer {
}
