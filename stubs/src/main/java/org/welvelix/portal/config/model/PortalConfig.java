// Stand-in for the host platform's site configuration; only the group site type is called.
package org.welvelix.portal.config.model;

public class PortalConfig {
  public static final String GROUP_TYPE = "group";
}
