// Stand-in for the host platform's navigation service: one node tree per site, kept in memory.
package org.welvelix.portal.mop.navigation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welvelix.portal.mop.SiteKey;

public class NavigationService {

  private final Map<SiteKey, NavigationContext> navigations = new ConcurrentHashMap<>();

  public NavigationContext loadNavigation(SiteKey key) {
    return navigations.get(key);
  }

  public NavigationContext saveNavigation(SiteKey key) {
    return navigations.computeIfAbsent(key, k -> new NavigationContext(k, new NodeImpl(null, "default")));
  }
}
