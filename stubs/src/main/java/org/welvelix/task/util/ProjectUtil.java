// Stand-in for the host platform's task project utils: a space's project tree, flattened depth first.
package org.welvelix.task.util;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.task.dto.ProjectDto;
import org.welvelix.task.service.ProjectService;

public class ProjectUtil {

  public static List<ProjectDto> getProjectTree(String spaceGroupId, ProjectService projectService) {
    return projectService.getRootProjectsOfSpace(spaceGroupId);
  }

  public static List<ProjectDto> flattenTree(List<ProjectDto> roots, ProjectService projectService) {
    List<ProjectDto> all = new ArrayList<>();
    for (ProjectDto project : roots) {
      all.add(project);
      all.addAll(flattenTree(projectService.getSubProjects(project.getId()), projectService));
    }
    return all;
  }
}
