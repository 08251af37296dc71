// Stand-in for the host platform's resource bundle manager; only passed along to navigation.
package org.welvelix.services.resources;

public class ResourceBundleManager {
}
