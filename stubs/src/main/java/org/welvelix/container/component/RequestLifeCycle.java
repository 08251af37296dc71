// Stand-in for the host platform's request life cycle: it closes the thread's entity manager at the end.
package org.welvelix.container.component;

import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.ExoContainerContext;

public class RequestLifeCycle {

  public static void begin(ExoContainer container) {
    ExoContainerContext.setCurrentContainer(container);
  }

  public static void end() {
    EntityManagerService.closeCurrent();
  }
}
