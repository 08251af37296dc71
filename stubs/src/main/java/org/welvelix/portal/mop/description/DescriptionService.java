// Stand-in for the host platform's description service; only passed along to navigation.
package org.welvelix.portal.mop.description;

public class DescriptionService {
}
