// Stand-in for the host platform's page.
package org.welvelix.portal.config.model;

public class Page extends ModelObject {
}
