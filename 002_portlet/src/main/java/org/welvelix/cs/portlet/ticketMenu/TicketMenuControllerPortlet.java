/*
 * Ties a Juzu portlet to the ticketMenu application by returning that package's name as its
 * application name.
 */
package org.welvelix.cs.portlet.ticketMenu;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class TicketMenuControllerPortlet extends JuzuPortlet {

  @Override
  protected String getApplicationName(PortletConfig config) {
    return "org.welvelix.cs.portlet.ticketMenu";
  }

}
