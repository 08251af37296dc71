// Stand-in for the host platform's common utils: services come from the current container; the domain is
// the setting cs.domain.
package org.welvelix.commons.utils;

import org.welvelix.container.ExoContainerContext;

public class CommonsUtils {

  public static <T> T getService(Class<T> type) {
    return type.cast(ExoContainerContext.getCurrentContainer().getComponentInstanceOfType(type));
  }

  public static String getCurrentDomain() {
    return System.getProperty("cs.domain", "http://127.0.0.1:8080");
  }
}
