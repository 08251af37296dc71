/*
 * Maps each ticket change to a row of CS_LOGS and declares the named query that LogDAO.getupdates
 * runs to list changes within a time window.
 */
package org.welvelix.cs.entity;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.welvelix.commons.api.persistence.ExoEntity;
import org.welvelix.cs.dto.LogType;

import lombok.Data;

/**
 * One change of a ticket: who made it, when, and the value before and after.
 */
@Data
@Entity(name = "CSLogEntity")
@ExoEntity
@Table(name = "CS_LOGS")
@NamedQuery(name = "logEntity.getupdates", query = "SELECT l FROM CSLogEntity l WHERE l.modificationDate >= :from AND l.modificationDate <= :to ORDER BY l.modificationDate")
public class LogEntity {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "LOG_ID")
  private Long     id;

  /**
   * Stores the ticket id as plain text rather than as a relation, so nothing here enforces that
   * the ticket exists.
   */
  @Column(name = "TOPIC_ID")
  private String   topicId;

  /**
   * Stored by constant name, so renaming a LogType constant leaves older rows unreadable.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "LOG_TYPE")
  private LogType  logType;

  @Column(name = "USER_ID")
  private String   userID;

  @Column(name = "ORIGINAL_VALUE")
  private String   originalValue;

  @Column(name = "NEW_VALUE")
  private String   newValue;

  /**
   * The filter and sort key of logEntity.getupdates; a row with a null date never falls in any
   * window.
   */
  @Column(name = "MODIFICATION_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar modificationDate;
}
