// Stand-in for the host platform's portal configuration service: it records which group sites exist and
// holds the page storage.
package org.welvelix.portal.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.portal.mop.page.PageService;

public class UserPortalConfigService {

  private final DataStorage dataStorage = new DataStorage();

  private final PageService pageService = new PageService();

  private final Map<String, String> sites = new ConcurrentHashMap<>();

  public void createUserPortalConfig(String siteType, String siteName, String template) {
    sites.putIfAbsent(siteType + ":" + siteName, template);
  }

  public DataStorage getDataStorage() {
    return dataStorage;
  }

  public PageService getPageService() {
    return pageService;
  }
}
