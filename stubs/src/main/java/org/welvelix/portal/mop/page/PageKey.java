// Stand-in for the host platform's page key.
package org.welvelix.portal.mop.page;

import org.welvelix.portal.mop.SiteKey;

import lombok.Value;

@Value
public class PageKey {
  SiteKey site;
  String name;
}
