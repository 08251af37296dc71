// Stand-in for the host platform's task project service: projects kept in memory.
package org.welvelix.task.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.welvelix.task.dto.ProjectDto;

public class ProjectService {

  private final Map<Long, ProjectDto> projects = new ConcurrentHashMap<>();

  private final AtomicLong ids = new AtomicLong();

  public ProjectDto createProject(ProjectDto project) {
    project.setId(ids.incrementAndGet());
    projects.put(project.getId(), project);
    return project;
  }

  public List<ProjectDto> getSubProjects(Long parentId) {
    List<ProjectDto> children = new ArrayList<>();
    for (ProjectDto project : projects.values()) {
      if (Objects.equals(project.getParentId(), parentId)) {
        children.add(project);
      }
    }
    return children;
  }

  public List<ProjectDto> getRootProjectsOfSpace(String spaceGroupId) {
    List<ProjectDto> roots = new ArrayList<>();
    for (ProjectDto project : getSubProjects(null)) {
      if (spaceGroupId.equals(project.getSpaceGroupId())) {
        roots.add(project);
      }
    }
    return roots;
  }
}
