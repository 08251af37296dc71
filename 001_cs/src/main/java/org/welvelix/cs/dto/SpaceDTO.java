/*
 * Serializable carrier of one space's settings, with Lombok generating accessors, equals and
 * hashCode over every field.
 */
package org.welvelix.cs.dto;

import java.io.Serializable;

import lombok.Data;

import org.welvelix.task.domain.Priority;

@Data
public class SpaceDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  private String            groupId;

  private String            name;

  private String            tagPrefix;

  private String            sla;

  private String            subscription;

  /**
   * Both flags are Boolean wrappers, so each may be null as well as true or false.
   */
  private Boolean           subscriptionActive;

  private Boolean           internal;

  private String            incidentFlow;

  private String            informationFlow;

  private String            taskDefaultAssignee;

  private Priority          taskPriority;
}
