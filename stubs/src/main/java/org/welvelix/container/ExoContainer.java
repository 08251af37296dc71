// Stand-in for the host platform's container: a picocontainer that builds components from their constructors.
package org.welvelix.container;

import org.picocontainer.DefaultPicoContainer;
import org.picocontainer.behaviors.Caching;

public class ExoContainer extends DefaultPicoContainer {

  public ExoContainer() {
    super(new Caching());
  }

  public Object getComponentInstanceOfType(Class<?> type) {
    return getComponent(type);
  }
}
