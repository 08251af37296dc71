/*
 * Binds this portlet to its Juzu application by returning a fixed package name, whatever the
 * config.
 */
package org.welvelix.cs.portlet.settings;

import javax.portlet.PortletConfig;

import juzu.bridge.portlet.JuzuPortlet;

@SuppressWarnings("serial")
public class SettingsControllerPortlet extends JuzuPortlet
{
   protected String getApplicationName(PortletConfig config)
   {
      return "org.welvelix.cs.portlet.settings";
   }
}
