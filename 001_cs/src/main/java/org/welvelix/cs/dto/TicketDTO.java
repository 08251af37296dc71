/*
 * Serializable view of a support ticket, handed to notification and REST code; Lombok generates
 * accessors and value equality over all fields. It carries the ticket's stored values together
 * with display data such as avatars, the environment name and attachments.
 */
package org.welvelix.cs.dto;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.welvelix.commons.file.model.FileItem;
import org.welvelix.cs.rest.model.TicketAttachment;

import lombok.Data;

@Data
public class TicketDTO implements Serializable {

  private static final long      serialVersionUID = 1L;

  private String                 id;

  private String                 ticketId;

  private String                 spaceGroupId;

  private String                 title;

  private String                 description;

  private IssueType              type;

  private IssueSeverity          severity;

  private InfoType               infoType;

  private Long                   environmentId;

  private String                 environmentName;

  private String                 status;

  private String                 flow;

  private Owner                  owner;

  private String                 assignee;

  private String                 assigneeAvatar;

  /** Username of the creator. */
  private String                 creatorId;

  /** Display name of the creator. */
  private String                 creator;

  private String                 creatorAvatar;

  /**
   * CSRatePlugin appends this to the current domain to build the ticket URL it sends.
   */
  private String                 link;

  private String                 reason;

  private String                 rateReason;

  private String                 attachedJira;

  private String                 warning;

  /**
   * Three states: the entity's satisfaction counts match only true or only false, so a null value
   * is counted in neither.
   */
  private Boolean                customerSatisfied;

  /**
   * These primitive flags default to false on a new DTO, whereas customerSatisfied starts as null.
   */
  private boolean                internal;

  private boolean                active;

  private Calendar               startDate;

  private Calendar               endDate;

  private Calendar               updateDate;

  private Calendar               firstWarningDate;

  private Calendar               lastWarningDate;

  private Calendar               autoAssignDate;

  private Long                   timeToFirstResponse;

  private Long                   timeToResolution;

  private List<TicketAttachment> attachments;

  /**
   * transient keeps the uploaded files out of Java serialization, so a deserialized copy has null
   * here.
   */
  private transient List<FileItem> files;

  /**
   * Required before saving: a type, and a title and space that are not blank.
   */
  public boolean verifySaveConditions() {
    // For example, a ticket with a type but a title of "  " fails, because isBlank treats
    // whitespace-only text as blank.
    return type != null && !StringUtils.isBlank(title) && !StringUtils.isBlank(spaceGroupId);
  }
}
