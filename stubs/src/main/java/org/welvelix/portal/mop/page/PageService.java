// Stand-in for the host platform's page service; the stand-in pages live in the data storage.
package org.welvelix.portal.mop.page;

public class PageService {
}
