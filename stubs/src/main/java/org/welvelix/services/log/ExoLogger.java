// Stand-in for the host platform's logger factory: hands on to slf4j.
package org.welvelix.services.log;

import org.slf4j.LoggerFactory;

public class ExoLogger {

  public static Log getLogger(Class<?> type) {
    return new Log(LoggerFactory.getLogger(type));
  }
}
