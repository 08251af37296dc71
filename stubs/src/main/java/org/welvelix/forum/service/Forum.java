// Stand-in for the host platform's forum.
package org.welvelix.forum.service;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Forum {
  private String id;
  private String forumName;
}
