// Stand-in for the host platform's portal container: one instance; post-init tasks run once it has started.
package org.welvelix.container;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

public class PortalContainer extends ExoContainer {

  private static volatile PortalContainer instance;

  private final List<RootContainer.PortalContainerPostInitTask> initTasks = new ArrayList<>();

  private boolean started;

  public static PortalContainer getInstance() {
    return instance;
  }

  public static void setInstance(PortalContainer container) {
    instance = container;
  }

  /** The stand-in runs outside a servlet engine, so there is no servlet context. */
  public ServletContext getPortalContext() {
    return null;
  }

  public static void addInitTask(ServletContext context, RootContainer.PortalContainerPostInitTask task) {
    PortalContainer container = getInstance();
    synchronized (container.initTasks) {
      if (container.started) {
        task.execute(context, container);
      } else {
        container.initTasks.add(task);
      }
    }
  }

  @Override
  public void start() {
    super.start();
    List<RootContainer.PortalContainerPostInitTask> tasks;
    synchronized (initTasks) {
      started = true;
      tasks = new ArrayList<>(initTasks);
      initTasks.clear();
    }
    for (RootContainer.PortalContainerPostInitTask task : tasks) {
      task.execute(getPortalContext(), this);
    }
  }
}
