/*
 * Plain data carrier with Lombok-generated accessors, equals, hashCode and toString, which
 * EntityBuilder maps to and from TicketDTO field by field.
 */
package org.welvelix.cs.rest.model;

import java.util.List;

import lombok.Data;

/**
 * The ticket as the REST resource reads and writes it. Dates are written as "yyyy-MM-dd HH:mm:ss".
 */
@Data
public class Ticket {
  private String                 id;
  private String                 ticketId;
  private String                 spaceGroupId;
  private String                 title;
  private String                 description;
  /**
   * type, severity, infoType and owner hold enum constant names, and EntityBuilder rejects any
   * other non-blank value with IllegalArgumentException from valueOf.
   */
  private String                 type;
  private String                 severity;
  private String                 infoType;
  private Long                   environmentId;
  private String                 environmentName;
  private String                 status;
  private String                 flow;
  private String                 owner;
  private String                 assignee;
  /**
   * assigneeAvatar, creatorAvatar and warning are filled only when building from a DTO, and
   * toTicketDto never copies them back, so a client's value is dropped.
   */
  private String                 assigneeAvatar;
  private String                 creatorId;
  private String                 creator;
  private String                 creatorAvatar;
  private String                 link;
  private String                 reason;
  private String                 rateReason;
  private String                 attachedJira;
  private String                 warning;
  private Boolean                customerSatisfied;
  private String                 startDate;
  private String                 endDate;
  private String                 updateDate;
  private String                 firstWarningDate;
  private String                 lastWarningDate;
  private String                 autoAssignDate;
  private Long                   timeToFirstResponse;
  private Long                   timeToResolution;
  private List<TicketAttachment> attachments;
}
