/*
 * Binds a Juzu portlet to the ticketAdministration application by returning that package's name as
 * the application name.
 */
package org.welvelix.cs.portlet.ticketAdministration;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class TicketAdministrationControllerPortlet extends JuzuPortlet {

  @Override
  protected String getApplicationName(PortletConfig config) {
    return "org.welvelix.cs.portlet.ticketAdministration";
  }

}
