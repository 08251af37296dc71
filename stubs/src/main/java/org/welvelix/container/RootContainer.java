// Stand-in for the host platform's root container: only the post-init task type is called.
package org.welvelix.container;

import javax.servlet.ServletContext;

public class RootContainer extends ExoContainer {

  public interface PortalContainerPostInitTask {
    void execute(ServletContext context, PortalContainer portalContainer);
  }
}
