// Stand-in for the host platform's task status service: each project's first status is "ToDo".
package org.welvelix.task.service;

import org.welvelix.task.dto.StatusDto;

public class StatusService {

  public StatusDto getDefaultStatus(Long projectId) {
    return new StatusDto(projectId * 10, "ToDo", projectId);
  }
}
