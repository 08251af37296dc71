// Stand-in for the host platform's task project: a space group's project, viewable by its members.
package org.welvelix.task.dto;

import java.util.HashSet;
import java.util.Set;

import org.welvelix.services.security.Identity;

import lombok.Data;

@Data
public class ProjectDto {
  private Long id;
  private String name;
  private String spaceGroupId;
  private Long parentId;
  private Set<String> participators = new HashSet<>();

  public boolean canView(Identity user) {
    return participators.contains(user.getUserId());
  }
}
