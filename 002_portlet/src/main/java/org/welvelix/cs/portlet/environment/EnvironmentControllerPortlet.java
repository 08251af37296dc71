/*
 * Binds this portlet to its Juzu application by returning a fixed package name, whatever the
 * config.
 */
package org.welvelix.cs.portlet.environment;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

@SuppressWarnings("serial")
public class EnvironmentControllerPortlet extends JuzuPortlet{
	protected String getApplicationName(PortletConfig config){
		return "org.welvelix.cs.portlet.environment";
	}
}
