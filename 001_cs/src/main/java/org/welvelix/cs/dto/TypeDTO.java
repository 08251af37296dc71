package org.welvelix.cs.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * An environment type value (application server, database, JVM, OS, SSO or environment kind); type
 * holds the stored discriminator, such as "ASType", and other marks a value typed in by a customer.
 */
@Data
public class TypeDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  private Long              id;

  private String            label;

  private String            type;

  private Boolean           other;
}
