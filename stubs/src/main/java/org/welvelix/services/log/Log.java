// Stand-in for the host platform's log: hands on to slf4j.
package org.welvelix.services.log;

import org.slf4j.Logger;

public class Log {

  private final Logger logger;

  Log(Logger logger) {
    this.logger = logger;
  }

  public void debug(String message) { logger.debug(message); }

  public void info(String message) { logger.info(message); }

  public void warn(String message) { logger.warn(message); }

  public void warn(String message, Throwable t) { logger.warn(message, t); }

  public void error(String message) { logger.error(message); }

  public void error(String message, Throwable t) { logger.error(message, t); }
}
