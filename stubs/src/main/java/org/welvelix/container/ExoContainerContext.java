// Stand-in for the host platform's container context: the container of the current thread, else the portal one.
package org.welvelix.container;

public class ExoContainerContext {

  private static final ThreadLocal<ExoContainer> CURRENT = new ThreadLocal<>();

  public static ExoContainer getCurrentContainer() {
    ExoContainer container = CURRENT.get();
    return container != null ? container : PortalContainer.getInstance();
  }

  public static void setCurrentContainer(ExoContainer container) {
    CURRENT.set(container);
  }
}
