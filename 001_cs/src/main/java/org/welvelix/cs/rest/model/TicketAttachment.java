package org.welvelix.cs.rest.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An attachment of a ticket: either a stored one, by id, or an uploaded resource, by upload id.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TicketAttachment {
  private String id;
  private String uploadId;
  private String name;
}
