// Stand-in for the host platform's portal configuration service: it holds the page storage; a group
// site needs no creating here.
package org.welvelix.portal.config;

import org.welvelix.portal.mop.page.PageService;

public class UserPortalConfigService {

  private final DataStorage dataStorage = new DataStorage();

  private final PageService pageService = new PageService();

  public void createUserPortalConfig(String siteType, String siteName, String template) {
  }

  public DataStorage getDataStorage() {
    return dataStorage;
  }

  public PageService getPageService() {
    return pageService;
  }
}
