/*
 * Container lifecycle component that keeps the portal container passed to its constructor; its
 * start and stop callbacks run no code.
 */
package org.welvelix.cs.service;

import org.welvelix.container.PortalContainer;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.social.core.space.SpaceApplicationConfigPlugin;
import org.picocontainer.Startable;

public class CSHandlerStarter implements Startable {

  private static final Log LOG     = ExoLogger.getLogger(CSHandlerStarter.class);


  private PortalContainer container;

  private SpaceApplicationConfigPlugin spaceApplicationConfigPlugin;

  public CSHandlerStarter(PortalContainer container) {
    this.container = container;
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {}
}
