// Stand-in for the host platform's task service: tasks kept in memory with increasing ids.
package org.welvelix.task.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.welvelix.task.dto.TaskDto;
import org.welvelix.task.exception.EntityNotFoundException;

public class TaskService {

  private final Map<Long, TaskDto> tasks = new ConcurrentHashMap<>();

  private final AtomicLong ids = new AtomicLong();

  public TaskDto createTask(TaskDto task) {
    task.setId(ids.incrementAndGet());
    tasks.put(task.getId(), task);
    return task;
  }

  public TaskDto getTask(long id) throws EntityNotFoundException {
    TaskDto task = tasks.get(id);
    if (task == null) {
      throw new EntityNotFoundException("Task " + id + " not found");
    }
    return task;
  }

  public void removeTask(long id) throws EntityNotFoundException {
    if (tasks.remove(id) == null) {
      throw new EntityNotFoundException("Task " + id + " not found");
    }
  }
}
