// Stand-in for the host platform's portal data storage: pages kept in memory by key.
package org.welvelix.portal.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.mop.page.PageKey;

public class DataStorage {

  private final Map<PageKey, Page> pages = new ConcurrentHashMap<>();

  public void save(PageKey key, Page page) {
    pages.put(key, page);
  }

  public Page getPage(PageKey key) {
    return pages.get(key);
  }
}
