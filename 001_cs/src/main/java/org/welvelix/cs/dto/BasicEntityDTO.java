package org.welvelix.cs.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An id with its display name, such as a user or a group.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BasicEntityDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  private String            id;

  private String            name;
}
