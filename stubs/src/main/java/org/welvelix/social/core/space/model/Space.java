// Stand-in for the host platform's social space.
package org.welvelix.social.core.space.model;

import lombok.Data;

@Data
public class Space {
  private String groupId;
  private String prettyName;
  private String displayName;
  private String url;
  private String[] members = new String[0];
}
