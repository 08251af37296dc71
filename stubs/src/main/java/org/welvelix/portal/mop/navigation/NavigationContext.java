// Stand-in for the host platform's navigation context: the site key and the root of its node tree.
package org.welvelix.portal.mop.navigation;

import org.welvelix.portal.mop.SiteKey;

import lombok.Value;

@Value
public class NavigationContext {
  SiteKey key;
  NodeImpl root;
}
