/*
 * Portlet entry point that tells the Juzu bridge which application to load by returning a fixed
 * package name.
 */
package org.welvelix.cs.portlet.space;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

public class SpaceControllerPortlet extends JuzuPortlet {
    @Override
    protected String getApplicationName(PortletConfig config) {
        return "org.welvelix.cs.portlet.space";
    }
}
