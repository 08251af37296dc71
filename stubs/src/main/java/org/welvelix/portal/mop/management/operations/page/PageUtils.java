// Stand-in for the host platform's page utils: reads a page from the data storage.
package org.welvelix.portal.mop.management.operations.page;

import org.welvelix.portal.config.DataStorage;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.portal.mop.page.PageService;

public class PageUtils {

  public static Page getPage(DataStorage dataStorage, PageService pageService, PageKey pageKey) {
    Page page = dataStorage.getPage(pageKey);
    if (page == null) {
      throw new IllegalStateException("Page " + pageKey + " not found");
    }
    return page;
  }
}
