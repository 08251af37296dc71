package org.welvelix.cs.entity;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.welvelix.commons.api.persistence.ExoEntity;
import org.welvelix.task.domain.Priority;

import lombok.Data;

/**
 * CS as addon might have a number of spaces. This entity
 * contains the spaces settings.
 */
@Data
@Entity(name = "CSSpaceEntity")
@ExoEntity
@Table(name = "CS_ADDON_SPACES")
@NamedQueries({
    // All list queries sort by groupId, the primary key, so each space appears once and results
    // come back in a stable order. The internal field is a nullable Boolean, so spaces whose
    // internal value is null match neither findByTypeOrderBy with true nor with false. The active
    // and deactivated queries together cover every row, because subscriptionActive is a primitive
    // boolean and is always stored as true or false. The count queries count groupId, which as the
    // id is never null, so they count whole rows. getActiveByEndSubscriptionDate includes both
    // bounds, so an end date equal to :from or :to matches. Spaces with no end date never match
    // it, since a comparison with null is never true.
    @NamedQuery(name = "spaceEntity.findAllOrderBy", query = "SELECT a FROM CSSpaceEntity a order by a.groupId asc"),
    @NamedQuery(name = "spaceEntity.findByTypeOrderBy", query = "SELECT a FROM CSSpaceEntity a where a.internal = :internal order by a.groupId asc"),
    @NamedQuery(name = "spaceEntity.findActiveOrderBy", query = "SELECT a FROM CSSpaceEntity a where a.subscriptionActive = true order by a.groupId asc"),
    @NamedQuery(name = "spaceEntity.findDeactvatedOrderBy", query = "SELECT a FROM CSSpaceEntity a where a.subscriptionActive = false order by a.groupId asc"),
    @NamedQuery(name = "spaceEntity.count", query = "SELECT count(a.groupId) FROM CSSpaceEntity a"),
    @NamedQuery(name = "spaceEntity.countActive", query = "SELECT count(a.groupId) FROM CSSpaceEntity a where a.subscriptionActive = true"),
    @NamedQuery(name = "spaceEntity.countDeactvated", query = "SELECT count(a.groupId) FROM CSSpaceEntity a where a.subscriptionActive = false"),
    @NamedQuery(name = "spaceEntity.getActiveByEndSubscriptionDate", query = "SELECT a FROM CSSpaceEntity a where a.subscriptionActive = true and a.subscriptionEndDate >= :from AND a.subscriptionEndDate <= :to")
})
public class SpaceEntity {

  /**
   * Id of the space
   */
  @Id
  @Column(name = "SPACE_ID")
  private String groupId;

  /**
   * Default assignee of tasks
   */
  @Column(name = "TASK_DEFAULT_ASSIGNEE", nullable = false)
  private String taskDefaultAssignee;

  /**
   * Default priority of tasks
   */
  @Column(name = "TASK_PRIORITY", nullable = false)
  private Priority taskPriority;

  /**
   * The prefix used in every tasks
   */
  @Column(name = "TAG_PREFIX", nullable = false)
  private String tagPrefix;

  /**
   * Index of tag used together with tagPrefix
   */
  @Column(name = "TAG_INDEX", nullable = false)
  private long tagIndex = 1;

  /**
   * Customer managers of this space
   */
  @Column(name = "MANAGERS_GROUP_ID")
  private String managersGroupId;

  /**
   * Invited members of this space
   */
  @Column(name = "INVITED_MEMBERS_GROUP_ID")
  private String invitedMembersGroupId;

  /**
   * Limited number of tickets
   */
  @Column(name = "TICKET_LIMIT")
  private long limitTicketsNumber;

  /**
   * True if this is a hosted space
   */
  @Column(name = "HOSTED", nullable = false)
  private boolean hosted;

  /**
   * Name of the information process flow
   */
  @Column(name = "INFORMATION_FLOW")
  private String informationFlow;

  /**
   * Name of the incident process flow
   */
  @Column(name = "INCIDENT_FLOW")
  private String incidentFlow;

  /**
   * Language
   */
  @Column(name = "LANG")
  private String language;

  /**
   * Id of the sla
   */
  @Column(name = "SLA")
  private String sla;

  /**
   * Subscription information id
   */
  @Column(name = "SUBSCRIPTION")
  private String subscription;

  /**
   * Subscription start date
   */
  @Column(name = "SUBSCRIPTION_START_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar subscriptionStartDate;

  /**
   * Subscription end date
   */
  @Column(name = " SUBSCRIPTION_END_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar subscriptionEndDate;

  /**
   * Subscription enabled
   */
  @Column(name = "SUBSCRIPTION_ACTIVE")
  private boolean subscriptionActive;

  /**
   * True if this is an internal space
   */
  @Column(name = "INTERNAL")
  private Boolean internal;

  /**
   * Version of the customer custom extension
   */
  @Column(name = "CUSTOMER_EXTENSION_VERSION")
  private String customerExtensionVersion;

  /**
   * Last installed patch version
   */
  @Column(name = "INSTALLED_PATCH_VERSION")
  private String installedPatchVersion;

}
