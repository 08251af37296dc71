/*
 * Ties a Juzu portlet to the ticketCharts application by returning that package's name as its
 * application name.
 */
package org.welvelix.cs.portlet.ticketCharts;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class TicketChartsControllerPortlet extends JuzuPortlet {

  @Override
  protected String getApplicationName(PortletConfig config) {
    return "org.welvelix.cs.portlet.ticketCharts";
  }

}
