/*
 * Maps each support ticket to a row of CS_TOPICS and declares the named queries used to list,
 * count and average tickets. A ticket links to its space and, optionally, an environment; it
 * stores type, severity, info type and owner as enum names and keeps status as free text. Creation
 * and update timestamps drive the range and ordering queries, and the two warning dates drive the
 * SLA reminder. List queries return entities, the grouped counts return rows of a key with its
 * count, and the average queries return a single number.
 */
package org.welvelix.cs.entity;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.welvelix.commons.api.persistence.ExoEntity;
import org.welvelix.cs.dto.InfoType;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.Owner;

import lombok.Data;

/**
 * A support ticket. Its id is the forum topic id, or the task id for product tickets. The queries
 * named here are those of TopicDAO: "open" means a status other than the bound closed status,
 * "customer" the tickets of spaces whose internal flag is the bound one, and date ranges include
 * both ends.
 */
@Data
@Entity(name = "CSTopicEntity")
@ExoEntity
@Table(name = "CS_TOPICS")
@NamedQueries({
    // Most list queries sort by newest update first; findAllTickets adds the id as a tie-break so
    // equal dates keep a stable order, the created-range queries sort by creation date, and the
    // unassigned ones by oldest creation first. Paths such as t.space.groupId are inner joins, so
    // tickets without a space drop out of those queries. findTicketsForReminder,
    // findTicketsForSLAReminder and countUnresolvedTicketsGroupdByAssignee compare status with the
    // literals 'closed' and 'resolved' rather than with a parameter. A status query that also
    // excludes :closedStatus returns nothing when both are bound to the same value, for example
    // 'closed' and 'closed'.
    @NamedQuery(name = "topicEntity.getTopicsBySpace", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsBySpaceAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsByEnvironment", query = "SELECT t FROM CSTopicEntity t WHERE t.environment.id = :environmentID"),
    @NamedQuery(name = "topicEntity.getTopicsByAssignee", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsByAssigneeAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee AND t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getOpenTopicsByAssignee", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee AND t.status <> :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsBySpaceAndAssignee", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee AND t.space.groupId = :spaceGroupID ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsBySpaceAndAssigneeAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee AND t.space.groupId = :spaceGroupID AND t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getOpenTopicsByAssigneeAndSpace", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee = :assignee AND t.space.groupId = :spaceGroupID AND t.status <> :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsByCreator", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsByCreatorAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator AND t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getOpenTopicsByCreator", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator AND t.status <> :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsBySpaceAndCreator", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator AND t.space.groupId = :spaceGroupID ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getTopicsBySpaceAndCreatorAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator AND t.space.groupId = :spaceGroupID AND t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getOpenTopicsByCreatorAndSpace", query = "SELECT t FROM CSTopicEntity t WHERE t.creator = :creator AND t.space.groupId = :spaceGroupID AND t.status <> :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.getOpenTopics", query = "SELECT t FROM CSTopicEntity t WHERE t.status <> :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findUpdatedTopics", query = "SELECT t FROM CSTopicEntity t WHERE t.updateDate >= :from AND t.updateDate <= :to ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findUpdatedTicketsByStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.status = :status AND t.updateDate >= :from AND t.updateDate <= :to ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findUpdatedTopicsBySpace", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.updateDate >= :from AND t.updateDate <= :to ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findUpdatedTopicsBySpaceAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status = :status AND t.updateDate >= :from AND t.updateDate <= :to ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findAllTickets", query = "SELECT t FROM CSTopicEntity t ORDER BY t.updateDate DESC, t.id"),
    @NamedQuery(name = "topicEntity.findCreatedTopics", query = "SELECT t FROM CSTopicEntity t WHERE t.creationDate >= :from AND t.creationDate <= :to ORDER BY t.creationDate DESC"),
    @NamedQuery(name = "topicEntity.findCreatedTopicsBySpace", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.creationDate >= :from AND t.creationDate <= :to ORDER BY t.creationDate DESC"),
    @NamedQuery(name = "topicEntity.findNotAssignedTopics", query = "SELECT t FROM CSTopicEntity t WHERE t.assignee IS NULL ORDER BY t.creationDate"),
    @NamedQuery(name = "topicEntity.findNotAssignedTopicsBySpace", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.assignee IS NULL ORDER BY t.creationDate"),
    @NamedQuery(name = "topicEntity.findTicketsForReminder", query = "SELECT t FROM CSTopicEntity t WHERE t.status <> 'closed' AND t.updateDate <= :to"),
    @NamedQuery(name = "topicEntity.findTicketsForSLAReminder", query = "SELECT t FROM CSTopicEntity t WHERE t.status <> 'closed' AND (t.firstWarningDate <= :instant OR t.lastWarningDate <= :instant)"),
    @NamedQuery(name = "topicEntity.countTickets", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space = :space AND t.type = :type"),
    @NamedQuery(name = "topicEntity.findEmptyTitleAndCreationDateTopics", query = "SELECT t FROM CSTopicEntity t WHERE t.title IS NULL OR t.title = '' OR t.creationDate IS NULL"),
    @NamedQuery(name = "topicEntity.findEmptyTicketID", query = "SELECT t FROM CSTopicEntity t WHERE t.ticketId IS NULL OR t.ticketId = ''"),
    @NamedQuery(name = "topicEntity.findOpenTicketsBySpace", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findOpenTicketsBySpaceAndStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status = :status AND t.status <> :closedStatus ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findOpenTicketsByStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.status = :status AND t.status <> :closedStatus ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.findTicketByTicketId", query = "SELECT t FROM CSTopicEntity t WHERE t.ticketId = :ticketId"),
    @NamedQuery(name = "topicEntity.findAllTicketByStatus", query = "SELECT t FROM CSTopicEntity t WHERE t.status = :status ORDER BY t.updateDate DESC"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdBySpace", query = "SELECT t.space.groupId, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus GROUP BY t.space.groupId ORDER BY t.space.groupId"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdByOwner", query = "SELECT t.owner, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus GROUP BY t.owner ORDER BY t.owner"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdByStatus", query = "SELECT t.status, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus GROUP BY t.status ORDER BY t.status"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdByAssignee", query = "SELECT t.assignee, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus GROUP BY t.assignee ORDER BY t.assignee"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdBySeverity", query = "SELECT t.severity, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus GROUP BY t.severity ORDER BY t.severity"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdByStatusAndDates", query = "SELECT t.status, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus AND t.creationDate >= :from AND t.creationDate <= :to GROUP BY t.status ORDER BY t.status"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdByAssigneeAndDates", query = "SELECT t.assignee, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus AND t.creationDate >= :from AND t.creationDate <= :to GROUP BY t.assignee ORDER BY t.assignee"),
    @NamedQuery(name = "topicEntity.countCustomerTicketsGroupdBySeverityAndDates", query = "SELECT t.severity, count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus AND t.creationDate >= :from AND t.creationDate <= :to GROUP BY t.severity ORDER BY t.severity"),
    @NamedQuery(name = "topicEntity.countSpaceTicketsGroupdByStatus", query = "SELECT t.status, count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus GROUP BY t.status ORDER BY t.status"),
    @NamedQuery(name = "topicEntity.countSpaceTicketsGroupdByOwner", query = "SELECT t.owner, count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus GROUP BY t.owner ORDER BY t.owner"),
    @NamedQuery(name = "topicEntity.countSpaceTicketsGroupdByAssignee", query = "SELECT t.assignee, count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus GROUP BY t.assignee ORDER BY t.assignee"),
    @NamedQuery(name = "topicEntity.countSpaceTicketsGroupdBySeverity", query = "SELECT t.severity, count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus GROUP BY t.severity ORDER BY t.severity"),
    @NamedQuery(name = "topicEntity.countUnresolvedTicketsGroupdByAssignee", query = "SELECT t.assignee, count(t) FROM CSTopicEntity t WHERE t.status NOT IN ('closed', 'resolved') GROUP BY t.assignee ORDER BY t.assignee"),
    @NamedQuery(name = "topicEntity.countOpenCustomerTickets", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status <> :closedStatus"),
    @NamedQuery(name = "topicEntity.countClosedCustomerTickets", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status = :closedStatus"),
    @NamedQuery(name = "topicEntity.countOpenSpaceTickets", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status <> :closedStatus"),
    @NamedQuery(name = "topicEntity.countClosedSpaceTickets", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.status = :closedStatus"),
    @NamedQuery(name = "topicEntity.countOpenCustomerTicketsByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.creationDate >= :from AND t.creationDate <= :to"),
    @NamedQuery(name = "topicEntity.countClosedCustomerTicketsByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.status = :closedStatus AND t.updateDate >= :from AND t.updateDate <= :to"),
    @NamedQuery(name = "topicEntity.getTimeToResolutionAvg", query = "SELECT avg(t.timeToResolution) FROM CSTopicEntity t WHERE t.space.internal = :internal"),
    @NamedQuery(name = "topicEntity.getTimeToFirstResponseAvg", query = "SELECT avg(t.timeToFirstResponse) FROM CSTopicEntity t WHERE t.space.internal = :internal"),
    @NamedQuery(name = "topicEntity.getSpaceTimeToResolutionAvg", query = "SELECT avg(t.timeToResolution) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID"),
    @NamedQuery(name = "topicEntity.getSpaceTimeToFirstResponseAvg", query = "SELECT avg(t.timeToFirstResponse) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID"),
    @NamedQuery(name = "topicEntity.countSatisfiedTicketNumber", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.customerSatisfied = true"),
    @NamedQuery(name = "topicEntity.countSatisfiedTicketNumberByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.customerSatisfied = true AND t.creationDate >= :from AND t.creationDate <= :to"),
    @NamedQuery(name = "topicEntity.countSpaceSatisfiedTicketNumber", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.customerSatisfied = true"),
    @NamedQuery(name = "topicEntity.countSpaceSatisfiedTicketNumberByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.customerSatisfied = true AND t.creationDate >= :from AND t.creationDate <= :to"),
    @NamedQuery(name = "topicEntity.countNotSatisfiedTicketNumber", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.customerSatisfied = false"),
    @NamedQuery(name = "topicEntity.countNotSatisfiedTicketNumberByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.internal = :internal AND t.customerSatisfied = false AND t.creationDate >= :from AND t.creationDate <= :to"),
    @NamedQuery(name = "topicEntity.countSpaceNotSatisfiedTicketNumber", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.customerSatisfied = false"),
    @NamedQuery(name = "topicEntity.countSpaceNotSatisfiedTicketNumberByDates", query = "SELECT count(t) FROM CSTopicEntity t WHERE t.space.groupId = :spaceGroupID AND t.customerSatisfied = false AND t.creationDate >= :from AND t.creationDate <= :to")
})
public class TopicEntity {

  // Assigned rather than generated, so it must be set before persisting; reusing an existing id
  // makes persist fail or lets merge overwrite that row.
  @Id
  @Column(name = "TOPIC_ID")
  private String            id;

  // A second identifier alongside the key: findTicketByTicketId looks tickets up by it, and
  // findEmptyTicketID returns rows where it is null or empty.
  @Column(name = "TICKET_ID")
  private String            ticketId;

  // Optional by default, so a ticket may have no environment; getTopicsByEnvironment matches on
  // the linked environment's id.
  @ManyToOne
  @JoinColumn(name = "ENVIRONMENT_ID")
  private EnvironmentEntity environment;

  // The filtered and grouped queries reach the space's groupId and internal flag through this
  // link, while countTickets binds the space entity itself.
  @ManyToOne
  @JoinColumn(name = "SPACE_ID")
  private SpaceEntity       space;

  // Stored by constant name, so renaming an IssueType constant breaks reading older rows;
  // countTickets counts one space's tickets of a given type.
  @Enumerated(EnumType.STRING)
  @Column(name = "TYPE")
  private IssueType         type;

  // Grouped severity counts sort the stored names as text, so their order is alphabetical by
  // constant name, not the enum's declaration order.
  @Enumerated(EnumType.STRING)
  @Column(name = "SEVERITY")
  private IssueSeverity     severity;

  @Enumerated(EnumType.STRING)
  @Column(name = "INFO_TYPE")
  private InfoType          infoType;

  @Column(name = "LINK")
  private String            link;

  // findEmptyTitleAndCreationDateTopics returns tickets whose title is null or empty, or whose
  // creation date is null.
  @Column(name = "TITLE")
  private String            title;

  // Every creator query compares this with plain equality, so the bound value must match the
  // stored form exactly.
  @Column(name = "CREATOR")
  private String            creator;

  // The not-assigned queries select rows where this is null, and the grouped assignee counts
  // return those tickets under a null key.
  @Column(name = "ASSIGNEE")
  private String            assignee;

  // Stored by constant name; the grouped owner counts put tickets that have no owner under a null
  // key.
  @Enumerated(EnumType.STRING)
  @Column(name = "OWNER")
  private Owner             owner;

  // Free text, not an enum: queries compare it with a bound status, a bound closed status, or the
  // literals 'closed' and 'resolved', so stored values must use exactly the form these comparisons
  // expect.
  @Column(name = "STATUS")
  private String            status;

  @Column(name = "REASON")
  private String            reason;

  // No query reads this; only customerSatisfied feeds the satisfaction counts.
  @Column(name = "RATE_REASON")
  private String            rateReason;

  @Column(name = "ATTACHED_JIRA")
  private String            attachedJira;

  // Drives the created-range queries and most ByDates counts (the closed-by-dates count filters on
  // updateDate instead); a null creation date never falls inside a range.
  @Column(name = "CREATION_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar          creationDate;

  // The default sort key; findTicketsForReminder returns tickets that are not 'closed' and were
  // last updated at or before :to, and countClosedCustomerTicketsByDates counts closed tickets
  // updated within the window.
  @Column(name = "UPDATE_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar          updateDate;

  // findTicketsForSLAReminder selects a ticket that is not closed when either warning date is at
  // or before :instant; a null date cannot satisfy its side of the OR, so a ticket with both dates
  // null is never selected.
  @Column(name = "FIRST_WARNING_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar          firstWarningDate;

  @Column(name = "LAST_WARNING_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar          lastWarningDate;

  // No named query filters on this date.
  @Column(name = "AUTO_ASSIGN_DATE")
  @Temporal(TemporalType.TIMESTAMP)
  private Calendar          autoAssignDate;

  // Averaged per internal flag or per space; AVG skips nulls and returns null when no matching
  // ticket has a value, so the result is null rather than zero.
  @Column(name = "TIME_TO_FIRST_RESPONSE")
  private Long              timeToFirstResponse;

  // Averaged the same way as the first-response time, and JPQL AVG yields a Double even though the
  // column is a Long.
  @Column(name = "TIME_TO_RESOLUTION")
  private Long              timeToResolution;

  // Three states: the satisfied counts take only true and the not-satisfied counts only false, so
  // a null ticket falls in neither and the two counts can add up to less than the total.
  @Column(name = "CUSTOMER_SATISFIED")
  private Boolean           customerSatisfied;
}
