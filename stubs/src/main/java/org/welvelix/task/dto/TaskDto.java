// Stand-in for the host platform's task.
package org.welvelix.task.dto;

import java.util.Date;

import org.welvelix.task.domain.Priority;

import lombok.Data;

@Data
public class TaskDto {
  private long id;
  private String title;
  private String description;
  private String assignee;
  private String createdBy;
  private Priority priority;
  private Date createdTime;
  private Date startDate;
  private Date endDate;
  private Date dueDate;
  private StatusDto status;
}
