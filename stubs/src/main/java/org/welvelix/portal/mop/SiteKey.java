// Stand-in for the host platform's site key.
package org.welvelix.portal.mop;

import lombok.Value;

@Value
public class SiteKey {
  String type;
  String name;

  public static SiteKey group(String name) {
    return new SiteKey("group", name);
  }
}
